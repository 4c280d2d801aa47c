package com.lorvivik.eddictcontrol.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;
import android.graphics.Rect;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.music.fragment.MusicLibraryFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.PlayerState;
import standin.StandInPlayer;

/** The library jobs' common ground: the stand-in player in-process, the app connected to it. */
@Config(qualifiers = "w480dp-h1600dp")
public abstract class LibraryHost {
    /**
     * Tests lock on state for every read and write of it.
     */
    protected PlayerState state;
    protected StandInPlayer player;

    @Before
    public void connect() throws Exception {
        // The player must be up before the app connects; state is its live state, not a copy.
        player = AppHost.startPlayer();
        state = player.state;
        AppHost.connect();
    }

    @After
    public void disconnect() throws Exception {
        // Stops the player after each test, so every test starts from the same library.
        AppHost.stop(player);
    }

    protected static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        AppHost.waitFor(what, condition, timeoutMs);
    }

    protected static void run(long ms) {
        AppHost.run(ms);
    }

    /** The home screen on the Music tab (its library page opens on All songs). */
    protected MainActivity musicTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 is the Music tab; false skips the page animation, so the page is current at
        // once.
        activity.getMainViewPage().setCurrentItem(1, false);
        return activity;
    }

    protected static void waitText(Activity activity, String text) {
        // Allows 10 s, more than the 5 s waits elsewhere, so lists loaded from the player have
        // time to show.
        waitFor("'" + text + "' on screen", () -> find(activity, text) != null, 10000);
    }

    protected static void waitGone(Activity activity, String text) {
        waitFor("'" + text + "' gone", () -> find(activity, text) == null, 10000);
    }

    /** Clicks the shown view with that text (in the activity, a showing dialog or popup), or what holds it. */
    protected static void tap(Activity activity, String text) {
        // Waits first, so text that never shows fails with a timeout naming it rather than a
        // NullPointerException.
        waitText(activity, text);
        clickable(find(activity, text)).performClick();
        // Lets the click's follow-ups (dialogs, requests, new screens) run before the next step.
        run(200);
    }

    protected static void longPress(Activity activity, String text) {
        waitText(activity, text);
        clickable(find(activity, text)).performLongClick();
        run(200);
    }

    /** Opens page i of the Music library tabs: 0 library, 1 folder, 2 songs, 3 album, 4 artist, 5 genre. */
    protected static void libraryPage(MainActivity activity, int i) {
        ((ViewPager) fragment(activity, MusicLibraryFragment.class).getView().findViewById(R.id.pager)).setCurrentItem(i, false);
        // Gives the new page 300 ms to load its list.
        run(300);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Breadth-first over nested fragments: children are appended while the loop runs, so it
        // goes by index rather than by iterator.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return (T) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // A missing fragment fails the test rather than returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The activity that the last tap started, brought up from the intent it was started with. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the intent off Robolectric's queue, so each started activity can be picked up
        // once; if nothing was started, the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built and set up here from that intent; Robolectric does not start
        // it by itself.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view with that id in the list row that shows the text. */
    protected static void tapIn(Activity activity, String text, int id) {
        waitText(activity, text);
        // Climbs to the direct child of the RecyclerView, so the id lookup stays within the row;
        // the text must sit in such a row.
        View row = find(activity, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(id).performClick();
        run(200);
    }

    protected static String toast() {
        // The latest toast stays in place until ShadowToast.reset(), so a later check can see an
        // earlier toast.
        return ShadowToast.getTextOfLatestToast();
    }

    static View clickable(View view) {
        // Climbs to the nearest ancestor with a click listener or long-click; at the root it
        // returns the root even if it is not clickable.
        View v = view;
        while (!v.hasOnClickListeners() && !v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The first shown text on the activity that starts with the prefix, or null. */
    static String text(Activity activity, String prefix) {
        // Prefix matching lets callers find texts whose trailing number varies, such as "Scanned:
        // ".
        return AppHost.texts(activity).stream().filter(t -> t.startsWith(prefix)).findFirst().orElse(null);
    }

    /** Looks on a showing popup, then the showing dialogs (latest first), then the activity. */
    static TextView find(Activity activity, String text) {
        TextView found = null;
        // The popup comes first and the dialogs next, so text on an overlay wins over the same
        // text on the screen behind it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) found = find(popup.getContentView(), text);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The latest dialog comes first; the loop stops at the first match.
        for (int i = dialogs.size() - 1; found == null && i >= 0; i--) {
            if (dialogs.get(i).isShowing()) found = find(dialogs.get(i).getWindow().getDecorView(), text);
        }
        return found != null ? found : find(activity.getWindow().getDecorView(), text);
    }

    static TextView find(View view, String text) {
        // isShown() also checks ancestors, so hidden subtrees are skipped whole.
        if (!view.isShown()) return null;
        // Needs an exact match with an on-screen area, so clipped or scrolled-off rows do not
        // count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                && view.getGlobalVisibleRect(new Rect())) return (TextView) view;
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
