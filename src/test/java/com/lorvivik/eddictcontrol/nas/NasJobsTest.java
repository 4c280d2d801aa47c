/*
 * Drives the Music tab's NAS page of MainActivity against the StandInPlayer that Ui.start brings
 * up and connects before each test and Ui.stop shuts down after it. Each test calls openNas first,
 * which fills main and list, then taps views found by their text and polls with until for the
 * player's replies to reach the screen. Tests change what the player reports by editing the
 * NasReplies state while holding state's monitor, and read the same state to check what the app
 * sent. After a server change the list only shows it once spin has let the refresh icon start,
 * which sends the search. Screens the app opens are built from the intent it recorded, through
 * Ui.next or Robolectric directly.
 */
package com.lorvivik.eddictcontrol.nas;

import static com.lorvivik.eddictcontrol.mine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.music.fragment.NasFragment;
import com.lorvivik.eddictcontrol.gui.nas.AddNasServerActivity;
import com.lorvivik.eddictcontrol.gui.nas.NasEnterActivity;
import com.lorvivik.eddictcontrol.gui.nas.NasLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.NasReplies;

/** NAS and UPnP servers through the player, against the stand-in player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NasJobsTest {
    /**
     * NAS part of the shared PlayerState: tests switch servers online or offline through it and
     * read its saved and added entries to see what the app stored on the player.
     */
    NasReplies.NasState nas;
    MainActivity main;
    /**
     * Root view of the shown NasFragment, set by openNas; assertions search it by text, so it must
     * be refreshed if the fragment is replaced.
     */
    View list;

    @Before
    public void up() throws Exception {
        // The player must be up and linked before MainActivity is built, so the NAS page can get
        // its first server list from it.
        start();
        nas = NasReplies.of(state);
    }

    @After
    public void down() throws Exception {
        stop();
    }

    /** Opens the Music tab's NAS page and waits for the servers the player found last. */
    void openNas() {
        // setup() runs the activity through create, start and resume, so its window and fragments
        // exist before switchFragment(1) opens the Music tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(1);
        // The tab's text appears only after the fragment transaction runs, so it is polled rather
        // than read at once.
        until("the Music tab", () -> find(main.getWindow().getDecorView(), "NAS") != null);
        View tab = find(main.getWindow().getDecorView(), "NAS");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tap(tab);
        // Both checks are needed: the fragment is attached before the player's server list has
        // arrived, and "StandIn-NAS" in its view shows the list is filled.
        until("the servers", () -> nasFragment(main.getSupportFragmentManager()) != null
                && find(nasFragment(main.getSupportFragmentManager()).getView(), "StandIn-NAS") != null);
        list = nasFragment(main.getSupportFragmentManager()).getView();
    }

    /**
     * Depth-first search over the manager's fragments and their child managers, returning the
     * first NasFragment whose view is shown, so hidden instances are skipped. Child managers are
     * only opened on added fragments, since getChildFragmentManager throws on a fragment with no
     * host.
     */
    static Fragment nasFragment(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NasFragment && f.getView() != null && f.getView().isShown()) return f;
            Fragment in = f.isAdded() ? nasFragment(f.getChildFragmentManager()) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** Lets frames pass, so that the refresh icon's spin starts (its start sends the search). */
    void spin() {
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a window not yet measured would give
        // zero width and make createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            // Each pass draws the whole window off screen and then advances the main looper 20 ms,
            // so animation frames get a chance to run; three passes are enough for the spin to
            // begin.
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void listAndRefreshServers() {
        openNas();
        assertTrue(find(list, "StandIn Media Server") != null);
        // The second UPnP server starts offline, so it must be absent until the test switches it
        // on.
        assertNull(find(list, "Attic Media Server"));
        synchronized (state) { nas.upnp.get(1).online = true; }
        // Refresh alone is not enough: the search goes out when the icon's spin starts, which
        // needs the frames spin() supplies.
        tap(list.findViewById(R.id.ll_refresh));
        spin();
        until("the server that came on", () -> find(list, "Attic Media Server") != null);
    }

    @Test
    public void logInWithWrongThenRightPassword() {
        openNas();
        // With nothing saved for this server, tapping its row asks for a login through
        // startActivityForResult rather than opening the share.
        tap(row(list, "StandIn-NAS"));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NasLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<NasLoginActivity> c = Robolectric.buildActivity(NasLoginActivity.class, asked.intent).setup();
        NasLoginActivity login = c.get();
        // The controller is kept so the login screen can be given window focus before anything is
        // typed into it.
        c.windowFocusChanged(true);
        type(login, R.id.et_account, "listener");
        // "tide" is not the password the player accepts ("harbor" is), so this attempt must end in
        // the smb_error toast with the screen left open.
        type(login, R.id.et_password, "tide");
        tap(login, R.id.tv_login);
        until("the refusal", () -> login.getString(R.string.smb_error).equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "harbor");
        tap(login, R.id.iv_auto);
        // Lets the work started by the iv_auto tap run out before the second login is sent.
        AppHost.run(900);
        tap(login, R.id.tv_login);
        until("the login", login::isFinishing);
        // nas.saved is keyed by the share's smb URL and holds the account at index 0 and the
        // password at index 1, as browseAShare also stores it.
        assertEquals("listener", nas.saved.get("smb://127.0.0.1")[0]);
        // Robolectric does not pass results between separately built activities, so the login's
        // result code and intent are delivered to main by hand; only then does main start
        // NasEnterActivity.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        NasEnterActivity share = next(main, NasEnterActivity.class);
        assertTrue(shows(share, "Music"));
    }

    @Test
    public void browseAShare() {
        // Credentials already on the player let the row open the share directly, skipping the
        // login screen.
        synchronized (state) { nas.saved.put("smb://127.0.0.1", new String[]{"listener", "harbor"}); }
        openNas();
        tap(row(list, "StandIn-NAS"));
        NasEnterActivity share = next(main, NasEnterActivity.class);
        View screen = share.getWindow().getDecorView();
        // Share, artist folder, album folder and file list are each one tap deeper; each level is
        // polled because its contents come from the player.
        tap(row(screen, "Music"));
        until("the artists", () -> find(screen, "Harbor Lights") != null && find(screen, "Mira Solen") != null);
        tap(row(screen, "Harbor Lights"));
        until("the albums", () -> find(screen, "Night Ferry") != null && find(screen, "Quiet Coast") != null);
        tap(row(screen, "Quiet Coast"));
        until("the files", () -> find(screen, "03 Low Fog.flac") != null);

        // One back returns from the file list to the albums of "Harbor Lights".
        tap(share, R.id.iv_back);
        assertTrue(find(screen, "Night Ferry") != null);
        tap(share, R.id.iv_table);
        type(share, R.id.et_search, "night");
        tap(share, R.id.tv_search);
        // "night" keeps "Night Ferry", so the search ignores case, and drops "Quiet Coast".
        assertTrue(find(screen, "Night Ferry") != null);
        assertNull(find(screen, "Quiet Coast"));
        // Two more backs leave the albums for the share's top, where "Music" shows again.
        tap(share, R.id.iv_back);
        tap(share, R.id.iv_back);
        assertTrue(find(screen, "Music") != null);
    }

    @Test
    public void browseAUpnpServer() {
        openNas();
        // A UPnP server needs no login, so its row opens the browse screen straight away.
        tap(row(list, "StandIn Media Server"));
        NasEnterActivity server = next(main, NasEnterActivity.class);
        View screen = server.getWindow().getDecorView();
        until("the artists", () -> find(screen, "The Field Notes") != null);
        tap(row(screen, "The Field Notes"));
        until("the albums", () -> find(screen, "Open Circuit") != null);
        tap(row(screen, "Open Circuit"));
        until("the tracks", () -> find(screen, "Long Division") != null);
    }

    @Test
    public void serverGoneOfflineIsReported() {
        openNas();
        // The server is taken offline after the list shows it, so its row is still there but
        // tapping it must give the offline toast and start no screen.
        synchronized (state) { nas.upnp.get(0).online = false; }
        tap(row(list, "StandIn Media Server"));
        until("the offline notice", () -> main.getString(R.string.please_device_online).equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addEditAndDeleteAServer() {
        openNas();
        tap(list.findViewById(R.id.iv_add));
        AddNasServerActivity add = next(main, AddNasServerActivity.class);
        type(add, R.id.et_name, "Den");
        // 999 is out of range for an address part, so the app refuses it with error_ip and sends
        // nothing to the player.
        type(add, R.id.et_ip, "999.1.1.1");
        tap(add, R.id.tv_add);
        assertEquals(add.getString(R.string.error_ip), toast());
        assertTrue(nas.added.isEmpty());

        type(add, R.id.et_ip, "127.0.0.1");
        type(add, R.id.et_account, "listener");
        type(add, R.id.et_password, "harbor");
        AppHost.run(900);
        tap(add, R.id.tv_add);
        until("the server to be added", () -> add.getString(R.string.add_success).equals(toast()));
        assertEquals("Den", nas.added.get(0).getName());
        // The added server reaches the list only after a new search, which spin() starts.
        spin();
        until("the added server in the list", () -> find(list, "Den") != null);

        // A long press opens a menu in main's window; its text_right item starts the editor and
        // its text_left item deletes.
        row(list, "Den").performLongClick();
        tap(main, R.id.text_right);
        Intent edit = shadowOf(main).getNextStartedActivity();
        AddNasServerActivity editor = Robolectric.buildActivity(AddNasServerActivity.class, edit).setup().get();
        type(editor, R.id.et_name, "Study");
        tap(editor, R.id.tv_add);
        until("the server to be saved", () -> editor.getString(R.string.edit_success).equals(toast()));
        // Editing replaces the entry: the count stays at 1 and its name becomes "Study".
        assertEquals(1, nas.added.size());
        assertEquals("Study", nas.added.get(0).getName());
        // Four seconds of main-looper time let delayed work from the edit run out before the
        // refresh that shows the new name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        spin();
        until("the edited server in the list", () -> find(list, "Study") != null && find(list, "Den") == null);

        row(list, "Study").performLongClick();
        tap(main, R.id.text_left);
        until("the server to be deleted", () -> nas.added.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        spin();
        // "StandIn-NAS" must remain, proving the list was rebuilt without the deleted server
        // rather than emptied.
        until("the deleted server to leave the list", () -> find(list, "Study") == null && find(list, "StandIn-NAS") != null);
    }
}
