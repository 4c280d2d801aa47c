/*
 * Checks the all-songs list's sort menu and the bulk actions of its long-press selection mode:
 * play next, add to a new playlist, favourite, select all and delete. select builds the home
 * screen and selects the given titles. Most tests then pick an action by its label and poll the
 * player's library or queue under the state lock, or the latest toast.
 */
package com.lorvivik.eddictcontrol.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.music.fragment.MusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LibraryReplies;

/** Sorting the song list and its long-press bulk actions: play next, favourite, delete. */
@RunWith(RobolectricTestRunner.class)
public class ListOpsTest extends LibraryHost {
    /**
     * The long press enters selection mode, and the loop then taps every given title, the first
     * one included.
     */
    private MainActivity select(String... titles) {
        MainActivity activity = musicTab();
        longPress(activity, titles[0]);
        for (String title : titles) tap(activity, title);
        return activity;
    }

    /**
     * True while the player's library still holds a song with this title.
     */
    private boolean has(String title) {
        synchronized (state) { return state.library.stream().anyMatch(g -> g.title.equals(title)); }
    }

    @Test
    public void sort() {
        MainActivity activity = musicTab();
        waitText(activity, "All songs 12");
        MusicFragment songs = fragment(activity, MusicFragment.class);
        // The sort icon opens a menu whose entry is then tapped by its label.
        songs.getView().findViewById(R.id.iv_sort).performClick();
        tap(activity, "Sort by date added");
        RecyclerView list = songs.getView().findViewById(R.id.recycler_view);
        // After sorting by date added, the first row must be Last Call Waltz; the child count
        // check keeps an empty list from being read.
        waitFor("newest first", () -> list.getChildCount() > 0
                && "Last Call Waltz".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()), 5000);
    }

    @Test
    public void nextPlay() {
        MainActivity activity = select("Blue Hour", "Copper Wires");
        tap(activity, "Play next");
        waitFor("toast", () -> "Added to play next".equals(toast()), 5000);
        synchronized (state) {
            // Play next places the selected songs right after the current queue position: Blue
            // Hour at pos + 1, Copper Wires at pos + 2.
            assertEquals("Blue Hour", state.queue.get(state.queuePos() + 1).title);
            assertEquals("Copper Wires", state.queue.get(state.queuePos() + 2).title);
        }
    }

    /** Playlists (1027, 1872, 1874) are answered by the stand-in's playlists side, not LibraryReplies. */
    @Test
    public void addToPlaylist() {
        MainActivity activity = select("Blue Hour", "Copper Wires");
        tap(activity, "Playlist");
        // New playlist opens a dialog; its name is typed straight into et_content, OK creates it,
        // and tapping Evening adds the selection to it.
        tap(activity, "New playlist");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("Evening");
        tap(activity, "OK");
        tap(activity, "Evening");
        // The toast counts the two selected songs.
        waitFor("toast", () -> "Added 2 songs".equals(toast()), 5000);
    }

    @Test
    public void favourite() {
        MainActivity activity = select("Lantern Walk", "Low Fog");
        tap(activity, "Favourite songs");
        waitFor("favourites", () -> { synchronized (state) {
            // A count of exactly two ties the change to the two selected songs.
            return state.library.stream().filter(g -> g.fav == 1).count() == 2; } }, 5000);
        waitFor("toast", () -> "Done".equals(toast()), 5000);
    }

    @Test
    public void selectAllFavouritesEverySong() {
        MainActivity activity = musicTab();
        longPress(activity, "Blue Hour");
        // Select all widens the selection to every song, so every library entry has to end with
        // fav 1.
        tap(activity, "Select all");
        tap(activity, "Favourite songs");
        waitFor("every song a favourite", () -> { synchronized (state) {
            return state.library.stream().allMatch(g -> g.fav == 1); } }, 5000);
    }

    @Test
    public void delete() {
        MainActivity activity = select("Blue Hour");
        tap(activity, "Delete");
        // Tapping this option line turns on deleting the source files as well; the disk check at
        // the end depends on it.
        tap(activity, "The source files will be deleted too.");
        tap(activity, "OK");
        waitGone(activity, "Blue Hour");
        // The song has to leave both the library and the player's disk listing.
        assertEquals(false, has("Blue Hour"));
        synchronized (state) { assertTrue(LibraryReplies.of(player).disk.stream().noneMatch(g -> g.title.equals("Blue Hour"))); }
    }
}
