package com.lorvivik.eddictcontrol.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.PlayerState;
import standin.StandInPlayer;

/** The library jobs' common ground: the stand-in player in-process, the app connected to it. */
public abstract class LibraryHost {
    protected PlayerState state;
    protected StandInPlayer player;

    @Before
    public void connect() throws Exception {
        state = PlayerState.load(Paths.get("stubs/player/library.txt"));
        player = new StandInPlayer(state, 9527);
        player.start();
        AppHost.wifi();
        NettyShare.getInstance().isDis = false;
        NettyShare.getInstance().connectIp("127.0.0.1");
        waitFor("connection", () -> NettyShare.getInstance().isConnected() && !NettyShare.getUniqueSn().isEmpty(), 10000);
    }

    @After
    public void disconnect() {
        AppHost.disconnect();
        player.stop();
    }

    /** Drives the main looper, its clock moving with real time, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            run(20);
        }
    }

    protected static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        } while (System.currentTimeMillis() < end);
    }

    /** The home screen on the Music tab (its library page opens on All songs). */
    protected MainActivity musicTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.switchFragment(1);
        return activity;
    }

    protected static void waitText(Activity activity, String text) {
        waitFor("'" + text + "' on screen", () -> find(activity.getWindow().getDecorView(), text) != null, 10000);
    }

    protected static void waitGone(Activity activity, String text) {
        waitFor("'" + text + "' gone", () -> find(activity.getWindow().getDecorView(), text) == null, 10000);
    }

    /** Clicks the shown view with that text, or the list row holding it. */
    protected static void tap(Activity activity, String text) {
        waitText(activity, text);
        row(find(activity.getWindow().getDecorView(), text)).performClick();
        run(200);
    }

    protected static void longPress(Activity activity, String text) {
        waitText(activity, text);
        row(find(activity.getWindow().getDecorView(), text)).performLongClick();
        run(200);
    }

    static View row(View view) {
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.getParent() instanceof RecyclerView ? v : view;
    }

    static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
