/*
 * Drives the library scan and the database reset through the home screen's menu. Each result is
 * checked twice: in the app's text, and in the player's PlayerState, read under its lock. The scan
 * test empties the database but leaves the songs on the player's disk list, so the scan has
 * something to walk. It also turns on the skip-short option so that one song is left out. A
 * separate test starts and stops ScanView directly and counts its worker threads.
 */
package com.lorvivik.eddictcontrol.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.scan.activity.ScanActivity;
import com.lorvivik.eddictcontrol.gui.scan.util.ScanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import standin.LibraryReplies;

/** Scanning the player's storage into its database, and resetting the database. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends LibraryHost {
    @Test
    public void scanWithProgress() {
        synchronized (state) {
            // The duration is changed before the clear. LibraryReplies.install fills its disk list
            // with these same Song objects, so song 11 stays on disk at 30 s while the database
            // starts empty. With skipping on, startScan leaves that song out and 11 of the 12
            // songs are added.
            state.library.get(11).durationSec = 30;
            state.library.clear();
        }
        MainActivity activity = musicTab();
        fragment(activity, HomeMusicFragment.class).binding.ivMore.performClick();
        tap(activity, "Scan");
        ScanActivity scan = started(activity, ScanActivity.class);
        tap(scan, "Skip tracks shorter than 60 s");
        tap(scan, "Start scan");
        // The scan adds one song per step, so the progress line may already be gone by the first
        // check. The wait therefore also accepts the completion text.
        waitFor("progress", () -> find(scan, "Scan complete: 11 songs") != null || text(scan, "Scanned: ") != null, 5000);
        waitText(scan, "Scan complete: 11 songs");
        synchronized (state) {
            assertEquals(11, state.library.size());
            // The song shortened above must be the one the scan skipped.
            assertTrue(state.library.stream().noneMatch(g -> g.title.equals("Last Call Waltz")));
        }
        // The home tab's count must follow the new database size.
        waitText(activity, "All songs 11");
    }

    @Test
    public void sweepStoppedAndStartedAtOnceTurnsOnce() {
        // Threads alive before the view starts, so only threads it creates are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ScanView sweep = new ScanView(RuntimeEnvironment.getApplication());
        sweep.start();
        Set<Thread> first = new HashSet<>(Thread.getAllStackTraces().keySet());
        first.removeAll(before);
        // Only threads named "scan" count, so threads started by anything else in the meantime are
        // ignored.
        first.removeIf(t -> !t.getName().equals("scan"));
        assertEquals(1, first.size());
        // Stop and start back to back: the first worker must end even though a new one is started
        // right after it.
        sweep.stop();
        sweep.start();
        // Gives the old thread 200 ms to notice the stop before it is checked.
        run(200);
        for (Thread t : first) assertFalse(t.isAlive());
        // Stops the second worker so it does not outlive the test.
        sweep.stop();
    }

    @Test
    public void resetDatabase() {
        MainActivity activity = musicTab();
        // The database holds all 12 songs before the reset.
        waitText(activity, "All songs 12");
        // With readOnly set, the reset handler answers "The database is read-only" and leaves the
        // library untouched.
        LibraryReplies.of(player).readOnly = true;
        fragment(activity, HomeMusicFragment.class).binding.ivMore.performClick();
        tap(activity, "Reset database");
        tap(activity, "OK");
        waitFor("the refusal", () -> "The database is read-only".equals(toast()), 5000);
        // Waits a further 300 ms so that a dialog the refusal left open would still be seen.
        run(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Writable again, so the same menu path now clears the library.
        LibraryReplies.of(player).readOnly = false;
        fragment(activity, HomeMusicFragment.class).binding.ivMore.performClick();
        tap(activity, "Reset database");
        tap(activity, "OK");
        waitText(activity, "All songs");
        // The reset empties the database list; the disk list is kept.
        synchronized (state) { assertTrue(state.library.isEmpty()); }
        assertEquals("Reset complete", toast());
    }
}
