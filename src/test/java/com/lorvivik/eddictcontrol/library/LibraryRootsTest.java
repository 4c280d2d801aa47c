/*
 * Covers the library-roots page, pager index 0: adding a folder as a root through the add-library
 * screen and then deleting it, rescanning a root, and refusing to add when nothing is ticked. Each
 * test checks both the rows shown on the page and the player's roots and library lists, read under
 * the state lock.
 */
package com.lorvivik.eddictcontrol.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.music.activity.AddLibraryActivity;
import com.lorvivik.eddictcontrol.gui.music.fragment.LibraryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LibraryReplies;

/** Library roots: add a local folder as a root, then remove it with its songs. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRootsTest extends LibraryHost {
    @Test
    public void addAndRemoveRoot() {
        MainActivity activity = musicTab();
        libraryPage(activity, 0);
        // The existing /mnt/sdcard root must be listed before the add button is pressed.
        waitText(activity, "/mnt/sdcard");
        fragment(activity, LibraryFragment.class).getView().findViewById(R.id.iv_add).performClick();
        AddLibraryActivity add = started(activity, AddLibraryActivity.class);
        tap(add, "sdcard");
        // tapIn clicks the tick inside the Music row instead of opening the folder.
        tapIn(add, "Music", R.id.tv_check);
        tap(add, "Add to library");
        // Waiting for the add screen to finish orders the steps: only then is the home screen
        // checked for the new root.
        waitFor("add screen closed", add::isFinishing, 5000);
        waitText(activity, "/mnt/sdcard/Music");
        synchronized (state) { assertTrue(LibraryReplies.of(player).roots.stream().anyMatch(o -> o.path.equals("/mnt/sdcard/Music"))); }

        tapIn(activity, "/mnt/sdcard/Music", R.id.iv_delete);
        tap(activity, "OK");
        // Deleting the Music root also drops the songs under it, here the whole library, while
        // /mnt/sdcard stays as the single root.
        waitGone(activity, "/mnt/sdcard/Music");
        synchronized (state) {
            assertTrue(state.library.isEmpty());
            assertEquals(1, LibraryReplies.of(player).roots.size());
        }
    }

    @Test
    public void rescanRoot() {
        // Removing one song before the screen opens makes the root show 11 songs, so the rescan
        // has to bring the count back to 12.
        synchronized (state) { state.library.removeIf(g -> g.title.equals("Blue Hour")); }
        MainActivity activity = musicTab();
        libraryPage(activity, 0);
        waitText(activity, "11 songs");
        tapIn(activity, "/mnt/sdcard", R.id.iv_rescan);
        tap(activity, "OK");
        waitText(activity, "12 songs");
        synchronized (state) { assertEquals(12, state.library.size()); }
    }

    @Test
    public void addWithNothingTicked() {
        MainActivity activity = musicTab();
        libraryPage(activity, 0);
        fragment(activity, LibraryFragment.class).getView().findViewById(R.id.iv_add).performClick();
        AddLibraryActivity add = started(activity, AddLibraryActivity.class);
        tap(add, "Add to library");
        // Adding is refused with the same toast both before any folder is opened and after opening
        // sdcard without ticking; ShadowToast.reset clears the first toast so the second assert
        // sees a new one.
        assertEquals("No folder selected", toast());
        ShadowToast.reset();
        tap(add, "sdcard");
        tap(add, "Add to library");
        assertEquals("No folder selected", toast());
        // After the refusal the add screen stays open on sdcard's contents.
        waitText(add, "Music");
    }
}
