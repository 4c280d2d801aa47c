package com.lorvivik.eddictcontrol.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.gui.device.InputIpActivity;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.device.SearchDeviceActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import standin.NsdStandIn;
import standin.PlayerState;
import standin.StandInPlayer;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private StandInPlayer player;

    @Before
    public void setUp() throws Exception {
        AppHost.wifi();
        player = new StandInPlayer(PlayerState.load(Paths.get("stubs/player/library.txt")), 9527);
        player.start();
    }

    @After
    public void tearDown() {
        AppHost.disconnect();
        player.stop();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsEmptyListAndPlusOpensSearch() {
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertTrue(AppHost.texts(activity).contains("My devices"));
        assertTrue(AppHost.texts(activity).contains("Add device"));
        activity.findViewById(com.lorvivik.eddictcontrol.R.id.iv_add).performClick();
        assertEquals(SearchDeviceActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** Connects through the given screen's tap and waits for the success dialog and the saved device. */
    private void awaitConnected(Activity activity) {
        AppHost.waitFor("connect", () -> NettyShare.getInstance().isConnected()
                && AppHost.texts(activity).contains("Connected"), 10000);
        AppHost.run(1700);
        assertEquals(1, NsdInfo.dnsArray().size());
        assertEquals(MyDeviceActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void discoveredPlayerConnectsAndIsSaved() {
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        assertEquals(1, NsdStandIn.announce(search, player));
        AppHost.waitFor("discovered row", () -> AppHost.texts(search).contains(player.state.name), 5000);
        search.findViewById(com.lorvivik.eddictcontrol.R.id.tv_add).performClick();
        awaitConnected(search);
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertTrue(AppHost.texts(devices).contains(player.state.name));
    }

    @Test
    public void typedIpConnectsAndBadInputIsRefused() {
        InputIpActivity input = Robolectric.buildActivity(InputIpActivity.class).setup().get();
        android.widget.EditText ip = input.findViewById(com.lorvivik.eddictcontrol.R.id.et_ip);
        android.view.View add = input.findViewById(com.lorvivik.eddictcontrol.R.id.tv_add);
        add.performClick();
        assertEquals("The input cannot be empty", ShadowToast.getTextOfLatestToast());
        ip.setText("0.1.2.3");
        add.performClick();
        assertEquals("Please enter a valid IP address", ShadowToast.getTextOfLatestToast());
        assertEquals(0, player.clientCount());
        ip.setText("127.0.0.1");
        add.performClick();
        awaitConnected(input);
    }
}
