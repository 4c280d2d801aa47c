/*
 * Runs screen mirroring from MainActivity against a connected player. It checks that encoded
 * frames reach a fake video decoder. It also checks that a tap on the surface arrives at the
 * player in the player's own coordinates, and that the side panel's volume follows the player and
 * changes it. A second test builds ScreenVideoFrame through reflection and checks that a frame
 * wait after sendSignal returns null instead of blocking.
 */
package com.lorvivik.eddictcontrol.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.gui.screenmrroring.ScreenActivity;
import com.lorvivik.eddictcontrol.gui.screenmrroring.screen.ScreenVideoFrame;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import standin.PlayerState;
import standin.StandInPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreenViewTest {
    /**
     * Filled by the decoder callback and read by the test's waits, so a list safe for concurrent
     * reads is used.
     */
    private final List<byte[]> decoded = new CopyOnWriteArrayList<>();
    private StandInPlayer player;

    @Before
    public void setUp() throws Exception {
        // Registers a video/avc decoder with Robolectric's ShadowMediaCodec that keeps a copy of
        // each input buffer, so the test sees exactly what the app feeds its decoder.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
            byte[] b = new byte[in.remaining()];
            in.get(b);
            decoded.add(b);
        }));
        player = AppHost.startPlayer(new PlayerState());
        AppHost.connect();
        NsdInfo.saveDns(SyncInstance.getInstance().connectInfo);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(player);
        // Removes the decoder so the next test starts without it.
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void viewAndTouchPlayerScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_wireless_projection).performClick();
        ActivityController<ScreenActivity> c = Robolectric.buildActivity(ScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SurfaceView view = c.get().findViewById(R.id.sv_remote_desktop);
        // The fake surface does not call back by itself, so surfaceCreated is sent to each
        // registered callback and a size change is emitted before the looper runs.
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(view.getHolder());
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
        shadowOf(Looper.getMainLooper()).idle();

        AppHost.waitFor("a frame of the player's screen at the decoder", () -> !decoded.isEmpty(), 8000);
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x67}, Arrays.copyOf(decoded.get(0), 5));

        // tapped until the control link is up
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 4f, 0);
        AppHost.waitFor("the touch at the player", () -> {
            // Only the first touch the player records is checked below.
            if (player.screen.touches().isEmpty()) view.dispatchTouchEvent(down);
            return !player.screen.touches().isEmpty();
        }, 8000);
        float[] t = player.screen.touches().get(0);
        // t[0] is the action; t[2] and t[3] are the position on the player's screen. Half the
        // view's width and a quarter of its height must map to 1080 and 270, within 2.
        assertEquals(MotionEvent.ACTION_DOWN, (int) t[0]);
        assertEquals(1080f, t[2], 2f);
        assertEquals(270f, t[3], 2f);

        TextView volume = c.get().findViewById(R.id.tv_volume);
        AppHost.waitFor("the player's volume on the side panel", () -> volume.getText().toString().equals("30"), 8000);
        // One click on the volume raises the player's volume by one, and the panel must show the
        // new value.
        volume.performClick();
        AppHost.waitFor("one step louder", () -> player.state.volume == 31 && volume.getText().toString().equals("31"), 8000);
        // Torn down here, since this controller is not kept anywhere for tearDown.
        c.pause().stop().destroy();
    }

    @Test
    public void stopWhileTheDecoderIsBusyEndsTheWait() throws Exception {
        // The constructor is private, so it is made accessible before a ScreenVideoFrame is built.
        Constructor<ScreenVideoFrame> make = ScreenVideoFrame.class.getDeclaredConstructor();
        make.setAccessible(true);
        ScreenVideoFrame frames = make.newInstance();
        // The signal is sent before any frame is asked for. getVideoFrame then runs on another
        // thread. get with a 3 s limit fails by timeout if it blocks, so the test needs a null
        // back in time.
        frames.sendSignal();
        Future<ScreenVideoFrame.FrameData> next = Executors.newSingleThreadExecutor().submit(frames::getVideoFrame);
        assertNull(next.get(3, TimeUnit.SECONDS));
    }
}
