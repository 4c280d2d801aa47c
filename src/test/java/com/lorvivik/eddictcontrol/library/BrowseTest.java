/*
 * Drives the Music tab's library through each browse view (all songs, album, artist, genre and
 * folder) and checks that tapping a song makes the player report it as current, with a queue the
 * size of the opened group. Each test builds the home screen with musicTab and switches the
 * library pager with libraryPage. It then waits for a label, taps through the detail activity that
 * the tap started, and reads the player's shared state under its lock. The folder tests also cover
 * stepping back one level and copying a folder through the selection and target screens.
 */
package com.lorvivik.eddictcontrol.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.FolderActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.GenreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LibraryReplies;

/** Browse the library by songs, albums, artists, genres and folders, and play from each. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends LibraryHost {
    /**
     * Polls for up to five seconds until the current song has this title; the null check covers
     * the time before anything plays, and the read is taken under the state lock like every other
     * read of state here.
     */
    private void waitPlaying(String title) {
        waitFor("playing " + title, () -> { synchronized (state) { return state.current() != null && title.equals(state.current().title); } }, 5000);
    }

    @Test
    public void songs() {
        MainActivity activity = musicTab();
        // The header count is the wait for the list to load; 12 is the size of the player's
        // library at the start.
        waitText(activity, "All songs 12");
        tap(activity, "Copper Wires");
        waitPlaying("Copper Wires");
    }

    @Test
    public void albums() {
        MainActivity activity = musicTab();
        // Pager index 3 is the album page in libraryPage's mapping, as 4 is artist, 5 genre and 1
        // folder below.
        libraryPage(activity, 3);
        waitText(activity, "Album 4");
        tap(activity, "Open Circuit");
        // started builds the album screen from the intent that the tap above fired, so it must
        // come right after that tap.
        AlbumActivity album = started(activity, AlbumActivity.class);
        tap(album, "Static Bloom");
        waitPlaying("Static Bloom");
        // Playing from an album queues that album, so the queue holds its four songs, not the
        // library's twelve.
        synchronized (state) { assertEquals(4, state.queue.size()); }
    }

    @Test
    public void artists() {
        MainActivity activity = musicTab();
        libraryPage(activity, 4);
        waitText(activity, "Artist 3");
        tap(activity, "Mira Solen");
        ArtistActivity artist = started(activity, ArtistActivity.class);
        tap(artist, "Second Chair");
        waitPlaying("Second Chair");
        synchronized (state) { assertEquals(3, state.queue.size()); }
    }

    @Test
    public void genres() {
        MainActivity activity = musicTab();
        libraryPage(activity, 5);
        waitText(activity, "Genre 3");
        tap(activity, "Rock");
        GenreActivity genre = started(activity, GenreActivity.class);
        // text returns null when no shown text starts with the prefix, so this asserts that the
        // genre screen shows nothing beginning with this string.
        assertNull(text(genre, "The content view"));
        tap(genre, "Static Bloom");
        waitPlaying("Static Bloom");
        synchronized (state) { assertEquals(4, state.queue.size()); }
    }

    @Test
    public void folders() {
        MainActivity activity = musicTab();
        libraryPage(activity, 1);
        tap(activity, "sdcard");
        FolderActivity folder = started(activity, FolderActivity.class);
        tap(folder, "Music");
        tap(folder, "Mira Solen");
        tap(folder, "Small Rooms");
        tap(folder, "02 Second Chair.flac");
        waitPlaying("Second Chair");
        // The queue is the three songs of the folder the file was played from.
        synchronized (state) { assertEquals(3, state.queue.size()); }
        // The back button climbs one folder level on the same screen, which must then show Mira
        // Solen again instead of finishing.
        folder.findViewById(R.id.iv_back).performClick();
        waitText(folder, "Mira Solen");
    }

    @Test
    public void copyFolder() {
        MainActivity activity = musicTab();
        libraryPage(activity, 1);
        tap(activity, "sdcard");
        FolderActivity folder = started(activity, FolderActivity.class);
        tap(folder, "Music");
        tap(folder, "Mira Solen");
        // The long press enters selection mode, so the following tap ticks Small Rooms rather than
        // opening it.
        longPress(folder, "Small Rooms");
        tap(folder, "Small Rooms");
        tap(folder, "Copy");
        // These taps act on the target picker: open sdcard, tick Music through the check icon in
        // its row, then save.
        tap(folder, "sdcard");
        tapIn(folder, "Music", R.id.iv_check);
        tap(folder, "Save");
        // The copy is done when the player's disk listing holds three files under the new Small
        // Rooms folder inside Music.
        waitFor("copied", () -> { synchronized (state) { return LibraryReplies.of(player).disk.stream()
                .filter(g -> g.path.startsWith("/mnt/sdcard/Music/Small Rooms/")).count() == 3; } }, 5000);
    }
}
