/*
 * Tests connecting to a player by scanning a QR code from SearchDeviceActivity. Before each test a
 * StandInPlayer starts on a new PlayerState, camera permission is granted and the search screen is
 * built; after it the screen is destroyed and the player stopped. scan renders the text into a QR
 * image, points StandInCamera at it, taps scan and runs CaptureActivity until it finishes, leaving
 * the search screen to act on what was read. The tests cover an address that connects and is
 * saved, a code without an address that is refused, and a code read while connected that is only
 * added to the saved devices.
 */
package com.lorvivik.eddictcontrol.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.device.SearchDeviceActivity;
import com.lorvivik.eddictcontrol.gui.scancode.CaptureActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.NsdStandIn;
import standin.PlayerState;
import standin.StandInPlayer;
import standin.camera.StandInCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanConnectTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInPlayer player;
    private ActivityController<SearchDeviceActivity> searchScreen;
    private SearchDeviceActivity search;

    @Before
    public void setUp() throws Exception {
        player = AppHost.startPlayer(new PlayerState());
        Application app = RuntimeEnvironment.getApplication();
        // Without the grant, the capture screen could not open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        searchScreen = Robolectric.buildActivity(SearchDeviceActivity.class).setup();
        search = searchScreen.get();
    }

    @After
    public void tearDown() throws Exception {
        // scene is static, so it is cleared or the next test's camera would still see this image.
        StandInCamera.scene = null;
        searchScreen.pause().stop().destroy();
        AppHost.stop(player);
    }

    @Test
    public void connectByQrCode() throws Exception {
        scan("127.0.0.1");
        AppHost.waitFor("connected", () -> AppHost.texts(search).contains(search.getString(R.string.connect_success)), 8000);
        // peek waits without consuming the intent; getNextStartedActivity then takes it for the
        // check.
        AppHost.waitFor("the device saved", () -> shadowOf(search).peekNextStartedActivity() != null, 8000);
        assertEquals(MyDeviceActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The scanned address becomes the first saved device.
        assertEquals("127.0.0.1", NsdInfo.dnsArray().get(0).ip);
    }

    @Test
    public void qrCodeWithoutIpIsRefused() throws Exception {
        scan("http://portal.example/player");
        // The refusal is read right after scan returns, with no wait, and no link may be opened.
        assertEquals(search.getString(R.string.device_cannot), ShadowToast.getTextOfLatestToast());
        assertFalse(NettyShare.getInstance().isConnected());
    }

    @Test
    public void qrCodeWhileConnectedAddsTheDeviceAndLeavesTheListedOne() throws Exception {
        // announce reports one player made visible to the search screen, which then lists it by
        // name.
        assertEquals(1, NsdStandIn.announce(search, player));
        AppHost.waitFor("the listed player", () -> AppHost.texts(search).contains(player.state.name), 5000);
        search.findViewById(R.id.tv_add).performClick();
        // Tapping tv_add links to the listed player and saves it as the only device before the
        // scan starts.
        AppHost.waitFor("connected and saved", () -> NettyShare.getInstance().isConnected() && NsdInfo.dnsArray().size() == 1, 8000);
        scan("192.168.7.20");
        assertEquals(search.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        List<NsdInfo> saved = NsdInfo.dnsArray();
        // The scanned address is appended after the linked player, which stays first.
        assertEquals(2, saved.size());
        assertEquals("127.0.0.1", saved.get(0).ip);
        assertEquals("192.168.7.20", saved.get(1).ip);
    }

    /** Points the camera at a QR code of the text and scans it from Search device. */
    private void scan(String text) throws Exception {
        // The matrix is 240 by 240 modules at this size; each set module becomes a black pixel and
        // each clear one white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bm = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 240; x++) bm.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        // newFile throws if the file exists, so scan can run only once per test.
        File png = tmp.newFile("qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandInCamera.scene = png.getPath();
        // With scene set, tapping the scan area starts CaptureActivity, whose intent is checked
        // and used to build it.
        search.findViewById(R.id.layout_scan).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        // The capture screen finishes once it has read the code, so finishing is the sign to move
        // on.
        AppHost.waitFor("the code read", () -> capture.get().isFinishing(), 8000);
        capture.pause().stop().destroy();
    }
}
