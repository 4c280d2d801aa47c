/*
 * Drives the Mine tab and the screens reached from it: favourite songs, albums and artists,
 * playlists with export and import, and search with its history. Each test seeds the player's
 * library and its MineState (favourites, playlists, recent plays, files, history) under the state
 * lock. It then builds an activity with Robolectric and waits with until for rows to appear.
 * Finally it acts on the screen and asserts against both the views and the seeded collections,
 * which the screens' requests change.
 */
package com.lorvivik.eddictcontrol.mine;

import static com.lorvivik.eddictcontrol.mine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.home.HomeArtistFragment;
import com.lorvivik.eddictcontrol.gui.mine.FavAlbumActivity;
import com.lorvivik.eddictcontrol.gui.mine.FavArtistActivity;
import com.lorvivik.eddictcontrol.gui.mine.FavMusicActivity;
import com.lorvivik.eddictcontrol.gui.mine.FavPlaylistActivity;
import com.lorvivik.eddictcontrol.gui.mine.PlaylistActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.gui.search.SearchActivity;
import com.lorvivik.eddictcontrol.gui.search.SearchResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import standin.MineReplies;
import standin.PlayerState.Song;

/** The Mine tab, favourites, playlists and search, against the stand-in player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MineJobsTest {
    /**
     * The Mine-side data of the player; it is set in up after start, so each test gets the data of
     * its own player.
     */
    MineReplies.MineState mine;

    @Before
    public void up() throws Exception {
        start();
        mine = MineReplies.of(state);
    }

    @After
    public void down() throws Exception {
        stop();
    }

    /**
     * Finds a seeded song by exact title; Optional.get throws when none matches, failing the test
     * at once.
     */
    Song song(String title) {
        return state.library.stream().filter(g -> g.title.equals(title)).findFirst().get();
    }

    /**
     * Title of the current song, read under the state lock; current() must already be non-null
     * when this is called.
     */
    String playing() {
        synchronized (state) { return state.current().title; }
    }

    /**
     * Adds a playlist straight to the player's data with id = playlists.size() + 1, so the first
     * playlist of a test gets id 1, which later steps read back as playlists.get(1L).
     */
    MineReplies.Playlist playlist(String name, String... songs) {
        synchronized (state) {
            MineReplies.Playlist l = new MineReplies.Playlist();
            l.id = mine.playlists.size() + 1;
            l.name = name;
            for (String t : songs) l.songs.add(song(t).id);
            mine.playlists.put(l.id, l);
            return l;
        }
    }

    @Test
    public void favouriteCountsAndRecentPlays() {
        synchronized (state) {
            song("Low Fog").fav = 1;
            song("Blue Hour").fav = 1;
            mine.lib.favAlbums.add(song("Paper Boats").albumId);
            // Each play is followed by a 700 ms run, so the two plays are recorded as separate
            // recent entries.
            state.play(state.library, state.library.indexOf(song("Copper Wires")));
        }
        AppHost.run(700);
        synchronized (state) { state.play(state.library, state.library.indexOf(song("Northbound"))); }
        AppHost.run(700);
        playlist("Road");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 switches to the Mine tab, whose fragment is a HomeArtistFragment.
        main.switchFragment(2);
        until("the Mine tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeArtistFragment));
        View mineTab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeArtistFragment).map(Fragment::getView).findFirst().get();
        until("the recent songs", () -> find(mineTab, "Copper Wires") != null);
        // The counters show two favourite songs, one favourite album, an empty artist count with
        // none seeded, and the one playlist made above.
        assertEquals("2", ((TextView) mineTab.findViewById(R.id.tv_fav)).getText().toString());
        assertEquals("1", ((TextView) mineTab.findViewById(R.id.tv_album)).getText().toString());
        assertEquals("", ((TextView) mineTab.findViewById(R.id.tv_artist)).getText().toString());
        assertEquals("1", ((TextView) mineTab.findViewById(R.id.tv_playlist)).getText().toString());
        // Recent plays are kept newest first: Northbound, played second, comes before Copper
        // Wires.
        assertEquals(Arrays.asList(song("Northbound").id, song("Copper Wires").id), mine.recent);

        tap(row(mineTab, "Copper Wires"));
        until("the recent song to play", () -> playing().equals("Copper Wires"));
    }

    @Test
    public void recentPlaysLoadPastTheFirstPage() {
        synchronized (state) {
            // Thirteen extra songs on top of the twelve-song library give 25 recent entries in
            // all.
            for (int i = 1; i <= 13; i++) {
                Song g = new Song();
                g.title = "Extra " + i;
                g.artist = "Mira Solen";
                g.album = "Extras";
                g.genre = "Rock";
                g.path = "/mnt/sdcard/Music/Extras/" + i + ".flac";
                g.durationSec = 180;
                state.add(g);
            }
            for (Song g : state.library) mine.recent.add(g.id);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(2);
        until("the Mine tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeArtistFragment));
        View mineTab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeArtistFragment).map(Fragment::getView).findFirst().get();
        RecyclerView recent = mineTab.findViewById(R.id.recycler_view);
        // The first page holds 20 rows; autoLoadMore then asks for the next page, which brings the
        // remaining 5 for a total of 25.
        until("the first page", () -> recent.getAdapter().getItemCount() == 20);
        ((RefreshLayout) mineTab.findViewById(R.id.refreshLayout)).autoLoadMore();
        until("the rest", () -> recent.getAdapter().getItemCount() == 25);
    }

    @Test
    public void favouriteSongsPlayUnfavouriteAndAddToPlaylist() {
        synchronized (state) {
            song("Low Fog").fav = 1;
            song("Blue Hour").fav = 1;
        }
        MineReplies.Playlist road = playlist("Road");
        FavMusicActivity fav = Robolectric.buildActivity(FavMusicActivity.class).setup().get();
        View list = fav.getWindow().getDecorView();
        until("the favourite songs", () -> find(list, "Low Fog") != null && find(list, "Blue Hour") != null);

        // Tapping a row plays its song; tv_collect inside a row removes the song from the
        // favourites, and its row with it.
        tap(row(list, "Low Fog"));
        until("the favourite song to play", () -> playing().equals("Low Fog"));

        tap(row(list, "Blue Hour").findViewById(R.id.tv_collect));
        until("the song to leave the favourites", () -> find(list, "Blue Hour") == null);
        assertEquals(0, song("Blue Hour").fav);

        // The long press enters selection mode, the tap selects Low Fog, and layout_playlist opens
        // a picker on top of the screen, where Road is chosen.
        row(list, "Low Fog").performLongClick();
        tap(row(list, "Low Fog"));
        tap(fav, R.id.layout_playlist);
        until("the playlists to choose from", () -> find(top(fav), "Road") != null);
        tap(row(top(fav), "Road"));
        until("the song to be added", () -> "Added 1 songs".equals(toast()));
        // Road, created empty, now holds only Low Fog's id.
        assertEquals(Arrays.asList(song("Low Fog").id), road.songs);
    }

    @Test
    public void favouriteAlbumsAndArtistsOpenTheirScreens() {
        synchronized (state) {
            // Night Ferry is the album of Paper Boats and the only favourite album, so Quiet Coast
            // must not be listed.
            mine.lib.favAlbums.add(song("Paper Boats").albumId);
            mine.lib.favArtists.add(song("Blue Hour").artistId);
        }
        FavAlbumActivity albums = Robolectric.buildActivity(FavAlbumActivity.class).setup().get();
        until("the favourite album", () -> find(albums.getWindow().getDecorView(), "Night Ferry") != null);
        assertNull(find(albums.getWindow().getDecorView(), "Quiet Coast"));
        tap(row(albums.getWindow().getDecorView(), "Night Ferry"));
        AlbumActivity album = next(albums, AlbumActivity.class);
        until("the album's songs", () -> shows(album, "Paper Boats"));

        FavArtistActivity artists = Robolectric.buildActivity(FavArtistActivity.class).setup().get();
        until("the favourite artist", () -> find(artists.getWindow().getDecorView(), "Mira Solen") != null);
        tap(row(artists.getWindow().getDecorView(), "Mira Solen"));
        next(artists, ArtistActivity.class);
    }

    @Test
    public void playlistsCreateRenameOpenRemoveSongsAndDelete() {
        // Road gets id 1 and two songs; the steps below read it back as playlists.get(1L).
        playlist("Road", "Morning Tide", "Static Bloom");
        FavPlaylistActivity lists = Robolectric.buildActivity(FavPlaylistActivity.class).setup().get();
        View screen = lists.getWindow().getDecorView();
        until("the playlists", () -> find(screen, "Road") != null);

        // iv_right, ll_create, typing into et_content and then ll_right create a playlist; the
        // same confirm button ends the rename and the delete below.
        tap(lists, R.id.iv_right);
        tap(lists, R.id.ll_create);
        type(lists, R.id.et_content, "Evening");
        tap(lists, R.id.ll_right);
        until("the new playlist", () -> find(screen, "Evening") != null);

        tap(row(screen, "Evening").findViewById(R.id.tv_more));
        tap(lists, R.id.tv_rename);
        type(lists, R.id.et_content, "Late Evening");
        tap(lists, R.id.ll_right);
        until("the renamed playlist", () -> find(screen, "Late Evening") != null);
        assertTrue(mine.playlists.values().stream().anyMatch(l -> l.name.equals("Late Evening")));

        // tv_collect on the Road row makes the playlist a favourite.
        tap(row(screen, "Road").findViewById(R.id.tv_collect));
        until("the playlist to be a favourite", () -> mine.playlists.get(1L).fav == 1);

        tap(row(screen, "Road"));
        PlaylistActivity road = next(lists, PlaylistActivity.class);
        View songs = road.getWindow().getDecorView();
        until("the playlist's songs", () -> find(songs, "Static Bloom") != null && find(songs, "Morning Tide") != null);
        // Removing a song from a playlist drops only its id from the playlist; the library still
        // holds the song.
        row(songs, "Static Bloom").performLongClick();
        tap(row(songs, "Static Bloom"));
        tap(road, R.id.layout_delete);
        until("the song to leave the playlist", () -> find(songs, "Static Bloom") == null);
        assertEquals(Arrays.asList(song("Morning Tide").id), mine.playlists.get(1L).songs);
        assertTrue(state.library.contains(song("Static Bloom")));
        tap(row(songs, "Morning Tide"));
        until("the playlist to play", () -> playing().equals("Morning Tide"));

        // Deleting Late Evening leaves Road as the one remaining playlist.
        tap(row(screen, "Late Evening").findViewById(R.id.tv_more));
        tap(lists, R.id.tv_delete);
        tap(lists, R.id.ll_right);
        until("the playlist to go", () -> find(screen, "Late Evening") == null);
        assertEquals(1, mine.playlists.size());
    }

    @Test
    public void playlistExportThenImport() {
        playlist("Road", "Morning Tide", "Static Bloom");
        FavPlaylistActivity lists = Robolectric.buildActivity(FavPlaylistActivity.class).setup().get();
        until("the playlists", () -> shows(lists, "Road"));
        tap(lists, R.id.iv_right);
        tap(lists, R.id.ll_export);
        // Export writes /mnt/sdcard/Playlists/Road.m3u holding the songs' paths in playlist order.
        until("the export result", () -> find(top(lists), "Playlist exported") != null);
        assertEquals(Arrays.asList(song("Morning Tide").path, song("Static Bloom").path),
                mine.files.get("/mnt/sdcard/Playlists/Road.m3u"));

        // With the playlists cleared, Road can only come back through the import; idling the main
        // looper for 1.2 s lets the export message disappear first.
        synchronized (state) { mine.playlists.clear(); }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(find(top(lists), "Playlist exported"));
        tap(lists, R.id.iv_right);
        tap(lists, R.id.ll_import);
        until("the storages", () -> find(top(lists), "sdcard") != null);
        tap(row(top(lists), "sdcard"));
        until("the folders", () -> find(top(lists), "Playlists") != null);
        tap(row(top(lists), "Playlists"));
        until("the playlist file", () -> find(top(lists), "Road.m3u") != null);
        // The file is ticked with iv_select in its row, then the two confirm buttons finish the
        // import.
        tap(row(top(lists), "Road.m3u").findViewById(R.id.iv_select));
        tap(lists, R.id.tv_right);
        tap(lists, R.id.ll_right);
        until("the imported playlist", () -> find(lists.getWindow().getDecorView(), "Road") != null);
        // The import maps the file's paths back to the same song ids, in the same order.
        assertEquals(Arrays.asList(song("Morning Tide").id, song("Static Bloom").id), mine.playlists.values().iterator().next().songs);
    }

    @Test
    public void emptyPlaylistNameIsRefused() {
        FavPlaylistActivity lists = Robolectric.buildActivity(FavPlaylistActivity.class).setup().get();
        AppHost.run(300);
        tap(lists, R.id.iv_right);
        tap(lists, R.id.ll_create);
        tap(lists, R.id.ll_right);
        // Confirming with no name shows the create_playlist_tip toast, and after a short run no
        // playlist exists.
        assertEquals(lists.getString(R.string.create_playlist_tip), toast());
        AppHost.run(300);
        assertTrue(mine.playlists.isEmpty());
    }

    @Test
    public void searchWithHistory() {
        synchronized (state) { mine.history.add("harbor"); }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        until("the history", () -> shows(search, "harbor"));
        type(search, R.id.et_search, "field");
        tap(search, R.id.tv_search);
        SearchResultActivity results = next(search, SearchResultActivity.class);
        // A search puts its query at the front of the history, so field comes before harbor.
        until("the history to keep the query", () -> mine.history.equals(Arrays.asList("field", "harbor")));
        until("the songs found", () -> shows(results, "Copper Wires") && shows(results, "Northbound"));
        assertFalse(shows(results, "Blue Hour"));
        tap(row(results.getWindow().getDecorView(), "Northbound"));
        until("the found song to play", () -> playing().equals("Northbound"));

        // Tab 1 holds the artists and tab 3 the genres; no genre matches field, so the no-results
        // text shows.
        results.binding.tabs.getTabAt(1).select();
        until("the artists found", () -> artistTab(results) != null);
        tap(row(artistTab(results), "The Field Notes"));
        next(results, ArtistActivity.class);
        results.binding.tabs.getTabAt(3).select();
        until("no genre found", () -> shows(results, results.getString(R.string.no_search_results)));
    }

    /** The results page listing the artist without the songs. */
    static View artistTab(SearchResultActivity results) {
        // Fragments without a view are skipped, and requiring Northbound's absence keeps the songs
        // page from matching.
        return results.getSupportFragmentManager().getFragments().stream().map(Fragment::getView)
                .filter(v -> v != null && find(v, "The Field Notes") != null && find(v, "Northbound") == null).findFirst().orElse(null);
    }

    @Test
    public void emptyQueryOpensNoResults() {
        synchronized (state) { mine.history.add("harbor"); }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        until("the history", () -> shows(search, "harbor"));
        // Searching with an empty query starts no activity and leaves the history as it was, still
        // showing harbor.
        tap(search, R.id.tv_search);
        AppHost.run(500);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(Arrays.asList("harbor"), mine.history);
        assertTrue(shows(search, "harbor"));
    }
}
