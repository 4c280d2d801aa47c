package com.lorvivik.eddictcontrol.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.PlayerState;
import standin.StandInPlayer;

/** The Mine and NAS tests' hands: the stand-in player on 127.0.0.1:9527, and finding, tapping and reading views. */
public final class Ui {
    /**
     * Set by start() and read by every test through the static import, so only one player runs at
     * a time.
     */
    public static StandInPlayer player;
    public static PlayerState state;

    public static void start() throws Exception {
        player = AppHost.startPlayer();
        state = player.state;
        AppHost.connect();
    }

    public static void stop() throws Exception {
        AppHost.stop(player);
    }

    /**
     * Polls the condition for at most 5 s through AppHost.waitFor.
     */
    public static void until(String what, BooleanSupplier condition) {
        AppHost.waitFor(what, condition, 5000);
    }

    public static boolean shows(Activity a, String text) {
        return AppHost.texts(a).contains(text);
    }

    /** The showing dialog's window, else the activity's. */
    public static View top(Activity a) {
        // Walks the dialogs newest first, so the latest one still showing wins; a dialog with no
        // owner activity counts for any activity.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == a))
                return d.getWindow().getDecorView();
        }
        return a.getWindow().getDecorView();
    }

    /** The shown view with this text under root (null if none). */
    public static View find(View v, String text) {
        // A hidden view and all of its children are skipped, so text on a page that is not shown
        // never matches.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** The list row under root showing this text. */
    public static View row(View root, String text) {
        // Climbs from the text to the RecyclerView's direct child. The text must be shown inside a
        // RecyclerView; if it is not found, v is null.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the view with this id in the showing dialog, else in the activity. */
    public static void tap(Activity a, int id) {
        tap(top(a).findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) top(a).findViewById(id)).setText(text);
    }

    public static void tap(View v) {
        // Runs the app for 100 ms after the click, so work posted by the click is done before the
        // next step.
        v.performClick();
        AppHost.run(100);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the activity the given one started, which must be of this class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Checks the class before building, so a wrong screen fails here rather than later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
