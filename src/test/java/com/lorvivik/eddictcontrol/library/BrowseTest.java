package com.lorvivik.eddictcontrol.library;

import static org.junit.Assert.assertEquals;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends LibraryHost {
    @Test
    public void songsBrowseAndPlay() {
        MainActivity activity = musicTab();
        waitText(activity, "Blue Hour");
        System.out.println(AppHost.texts(activity));
        tap(activity, "Copper Wires");
        waitFor("playing", () -> { synchronized (state) { return state.current() != null && "Copper Wires".equals(state.current().title); } }, 5000);
    }
}
