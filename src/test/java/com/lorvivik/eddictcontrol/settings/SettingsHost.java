/*
 * Base of the settings tests: before each test it starts a StandInPlayer, wraps it in
 * SettingsReplies and links the app, and after it stops the player. Helpers open MainActivity on
 * the settings tab, find a settings row by its systemType in the HomeSetAdapter's data, force a
 * RecyclerView to lay out a given position, take the newest dialog, move a SeekBar as a user
 * would, and build the screen the app started last. setting reads a player value while holding
 * player.state's monitor.
 */
package com.lorvivik.eddictcontrol.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.home.SetItemBean;
import com.lorvivik.eddictcontrol.gui.home.adapter.HomeSetAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.SettingsReplies;
import standin.StandInPlayer;

/** The settings tests' common part: the stand-in player on 127.0.0.1:9527, the app linked to it. */
public abstract class SettingsHost {
    StandInPlayer player;
    /**
     * The player's settings as the tests see them, read after an action to check what the app
     * sent.
     */
    SettingsReplies settings;

    @Before
    public void link() throws Exception {
        player = AppHost.startPlayer();
        settings = SettingsReplies.of(player);
        AppHost.connect();
    }

    @After
    public void unlink() throws Exception {
        AppHost.stop(player);
    }

    /** Main screen on the settings tab, its list filled from the player. */
    MainActivity settingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // switchFragment(3) shows the settings tab; the "about" row appearing is the sign that the
        // list has been filled from the player.
        main.switchFragment(3);
        AppHost.waitFor("the settings list", () -> row(main, "about") != null, 5000);
        return main;
    }

    static SetItemBean row(MainActivity main, String type) {
        RecyclerView list = main.findViewById(R.id.recycler_set);
        // Returns null while the list is not yet inflated, so waitFor can keep polling instead of
        // failing.
        if (list == null) return null;
        for (SetItemBean bean : ((HomeSetAdapter) list.getAdapter()).getData()) {
            // The first row whose systemType matches is returned; null if none does.
            if (type.equals(bean.systemType)) return bean;
        }
        return null;
    }

    /** The row's view, scrolled into sight. */
    static View rowView(MainActivity main, String type) {
        RecyclerView list = main.findViewById(R.id.recycler_set);
        // The row's index in the adapter's data is its adapter position.
        int index = ((HomeSetAdapter) list.getAdapter()).getData().indexOf(row(main, type));
        return item(list, index);
    }

    static View item(RecyclerView list, int index) {
        // scrollToPosition only asks for a layout; idling runs it, and the forced 1080 by 1920
        // measure and layout make the list bind the row so findViewHolderForAdapterPosition can
        // return it.
        list.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    static Dialog dialog() {
        // The newest dialog made, shown or not; callers take it right after the tap that opens
        // one.
        return ShadowDialog.getLatestDialog();
    }

    /** A slider moved by hand: the new value, then the release that sends it. */
    static void slide(SeekBar bar, int value) {
        // setProgress reports fromUser as false, and the app sends on release, so the
        // stop-tracking callback is invoked by hand.
        bar.setProgress(value);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** The screen the app opened last, started. */
    static <T extends Activity> T opened(Class<T> type) {
        return openedController(type).get();
    }

    static <T extends Activity> ActivityController<T> openedController(Class<T> type) {
        // Consumes the intent, so each call takes the next screen started, from any activity of
        // the app.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static boolean shows(Activity activity, String text) {
        List<String> texts = AppHost.texts(activity);
        return texts.contains(text);
    }

    int setting(String name) {
        // Reads under the same lock the tests use when changing player.state.
        synchronized (player.state) {
            return settings.get(name);
        }
    }
}
