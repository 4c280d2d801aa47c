package com.lorvivik.eddictcontrol.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import standin.DeviceReplies;
import standin.NsdStandIn;
import standin.StandInPlayer;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private StandInPlayer player;

    @Before
    public void setUp() throws Exception {
        player = AppHost.startPlayer();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(player);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsEmptyListAndPlusOpensSearch() {
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertTrue(AppHost.texts(activity).contains("My devices"));
        assertFalse(AppHost.texts(activity).contains("Add device"));
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(SearchDeviceActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** Connects through the given screen's tap and waits for the success dialog and the saved device. */
    private void awaitConnected(Activity activity) {
        AppHost.waitFor("connect", () -> NettyShare.getInstance().isConnected()
                && AppHost.texts(activity).contains("Connected"), 10000);
        AppHost.waitFor("device saved", () -> NsdInfo.dnsArray().size() == 1, 5000);
        assertEquals(MyDeviceActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void discoveredPlayerConnectsAndIsSaved() {
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        assertEquals(1, NsdStandIn.announce(search, player));
        AppHost.waitFor("discovered row", () -> AppHost.texts(search).contains(player.state.name), 5000);
        search.findViewById(R.id.tv_add).performClick();
        awaitConnected(search);
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertTrue(AppHost.texts(devices).contains(player.state.name));
    }

    @Test
    public void typedIpConnectsAndBadInputIsRefused() {
        InputIpActivity input = Robolectric.buildActivity(InputIpActivity.class).setup().get();
        android.widget.EditText ip = input.findViewById(R.id.et_ip);
        android.view.View add = input.findViewById(R.id.tv_add);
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

    /** My device with the stand-in saved, its row tapped: connects and opens the main screen. */
    private MyDeviceActivity openSavedAndConnect() {
        NsdInfo saved = new NsdInfo();
        saved.ip = "127.0.0.1";
        saved.uniqueSn = player.state.serial;
        saved.rename = player.state.name;
        saved.model = player.state.model;
        NsdInfo.saveDns(saved);
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        AppHost.run(100);
        row(devices).performClick();
        AppHost.waitFor("connect", () -> "Connected".equals(ShadowToast.getTextOfLatestToast()), 10000);
        return devices;
    }

    private static View row(MyDeviceActivity devices) {
        return ((RecyclerView) devices.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private static void more(MyDeviceActivity devices, int item) {
        row(devices).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        AppHost.run(100);
    }

    @Test
    public void tappingSavedDeviceOpensMainScreenWithTabsAndMiniPlayer() {
        MyDeviceActivity devices = openSavedAndConnect();
        Intent main = next(devices);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AppHost.run(500);
        TabLayout tabs = activity.binding.tabs;
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(1).select();
        AppHost.waitFor("mini player", () -> AppHost.texts(activity).contains(player.state.current().title), 10000);
    }

    @Test
    public void renameDisconnectConnectAndDeleteFromMore() {
        MyDeviceActivity devices = openSavedAndConnect();
        more(devices, R.id.tv_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_content)).setText("Kitchen");
        rename.findViewById(R.id.ll_right).performClick();
        AppHost.waitFor("renamed row", () -> "Kitchen".equals(player.state.name) && AppHost.texts(devices).contains("Kitchen"), 10000);

        more(devices, R.id.tv_connect);
        AppHost.waitFor("disconnected", () -> player.clientCount() == 0 && !NettyShare.getInstance().isConnected(), 10000);
        more(devices, R.id.tv_connect);
        AppHost.waitFor("connected again", () -> NettyShare.getInstance().isConnected(), 10000);

        more(devices, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_right).performClick();
        assertEquals(0, NsdInfo.dnsArray().size());
        assertTrue(AppHost.texts(devices).contains("Add device"));
    }

    @Test
    public void languagePushRestartsMyDeviceInThatLanguage() {
        MyDeviceActivity devices = openSavedAndConnect();
        next(devices);
        DeviceReplies.pushLanguage(player, "zh");
        AppHost.waitFor("restart", () -> {
            Intent restart = next(devices);
            return restart != null && restart.getComponent().getClassName().equals(MyDeviceActivity.class.getName());
        }, 10000);
        MyDeviceActivity restarted = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertTrue(AppHost.texts(restarted).toString(), AppHost.texts(restarted).contains("我的设备"));
    }
}
