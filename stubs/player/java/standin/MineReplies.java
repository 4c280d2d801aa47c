// Stand-in for the network music player, used to run and test the app: the "Mine" side (favourite
// lists and counts, recently played, playlists with their files on the player's storage) and search
// (history and the library searched for a keyword). Song favourites are PlayerState.Song.fav, album
// and artist favourites and sort orders are the library side's (LibraryReplies.LibraryState).
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.*;
import standin.PlayerState.Song;

import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class MineReplies {
    private MineReplies() { }

    public static class Playlist {
        public long id;
        public String name;
        public int fav;
        public final List<Long> songs = new ArrayList<>();
    }

    public static class MineState {
        public LibraryReplies.LibraryState lib;
        /** Song ids, the latest played first. */
        public final List<Long> recent = new ArrayList<>();
        public final Map<Long, Playlist> playlists = new LinkedHashMap<>();
        /** Search history, the latest first. */
        public final List<String> history = new ArrayList<>();
        /** Playlist files on the player's storage: path → song paths. */
        public final Map<String, List<String>> files = new TreeMap<>();
        long lastPlayed;
    }

    static final String PLAYLIST_DIR = "/Playlists";
    private static final Map<PlayerState, MineState> STATES = new WeakHashMap<>();

    public static MineState of(PlayerState s) {
        synchronized (STATES) { return STATES.get(s); }
    }

    public static MineState install(StandInPlayer p, LibraryReplies.LibraryState lib) {
        PlayerState s = p.state;
        MineState m = new MineState();
        m.lib = lib;
        synchronized (STATES) { STATES.put(s, m); }

        p.every(300, () -> {
            Song g = s.current();
            if (g == null || s.status() != ControlType.PLAY_SONG || g.id == m.lastPlayed) return;
            m.lastPlayed = g.id;
            m.recent.remove(g.id);
            m.recent.add(0, g.id);
        });
        p.on(1897, (c, b) -> c.send(1898, MineFavResp.newBuilder().setMusicTotal(favSongs(s).size())
                .setArtistTotal(favArtists(s, lib).size()).setAlbumTotal(favAlbums(s, lib).size())
                .setPlaylistTotal(m.playlists.size()).build()));
        p.on(1292, (c, b) -> songList(c, s, 1293, GetListParaReq.parseFrom(b), byIds(s, m.recent)));
        p.on(1810, (c, b) -> songList(c, s, 1811, GetListParaReq.parseFrom(b), favSongs(s)));
        p.on(1812, (c, b) -> { GetListParaReq r = GetListParaReq.parseFrom(b);
            List<ArtistInfo> all = favArtists(s, lib);
            c.send(1813, GetArtistListResp.newBuilder().setTotal(all.size()).setMode(1)
                    .addAllItems(LibraryReplies.page(all, r.getOffset(), r.getSize())).build()); });
        p.on(1814, (c, b) -> { GetListParaReq r = GetListParaReq.parseFrom(b);
            List<AlbumInfo> all = favAlbums(s, lib);
            c.send(1815, GetAlbumListResp.newBuilder().setTotal(all.size()).setMode(1)
                    .addAllItems(LibraryReplies.page(all, r.getOffset(), r.getSize())).build()); });

        p.on(1027, (c, b) -> c.send(1028, playlists(s, m, lib)));
        p.on(1872, (c, b) -> { PlaylistOpReq r = PlaylistOpReq.parseFrom(b);
            Playlist l = m.playlists.get((long) r.getPlaylistid());
            String name = r.getName().trim();
            if (r.getOp() == PlyalistOpType.OP_NEW && !name.isEmpty()) {
                l = new Playlist();
                l.id = m.playlists.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
                l.name = name;
                m.playlists.put(l.id, l);
            } else if (l != null && r.getOp() == PlyalistOpType.OP_RENAME && !name.isEmpty()) l.name = name;
            else if (l != null && r.getOp() == PlyalistOpType.OP_DEL) m.playlists.remove(l.id);
            else return;
            c.send(1873, PlaylistOpResp.newBuilder().setOp(r.getOp()).setName(l.name).setPlaylistid((int) l.id).build()); });
        p.on(1874, (c, b) -> { ClassOpReq r = ClassOpReq.parseFrom(b);
            Playlist l = m.playlists.get((long) r.getPlaylistid());
            ClassOpResp.Builder out = ClassOpResp.newBuilder();
            if (l != null) {
                Set<Long> ids = r.getItemsList().stream().map(Long::valueOf).collect(Collectors.toSet());
                for (Song g : LibraryReplies.byName(s.library, g -> g.path)) {
                    boolean hit;
                    switch (r.getType()) {
                        case ALBUM: hit = ids.contains(g.albumId); break;
                        case ARTIST: hit = ids.contains(g.artistId); break;
                        case GENRE: hit = ids.contains(g.genreId); break;
                        case FOLDER: hit = r.getFilePathList().stream().anyMatch(f -> g.path.equals(f) || g.path.startsWith(f + "/")); break;
                        default: hit = ids.contains(g.id);
                    }
                    if (hit && !l.songs.contains(g.id)) {
                        l.songs.add(g.id);
                        out.addItems((int) g.id);
                    }
                }
            }
            c.send(1875, out.build()); });
        p.on(557, (c, b) -> { GetIDListParaReq r = GetIDListParaReq.parseFrom(b);
            Playlist l = m.playlists.get((long) r.getId());
            songList(c, s, 559, GetListParaReq.newBuilder().setOffset(r.getOffset()).setSize(r.getSize()).build(),
                    l == null ? new ArrayList<>() : byIds(s, l.songs)); });
        p.on(1865, (c, b) -> c.send(1866, savePath(s, m, lib, GetSavePathReq.parseFrom(b))));

        p.on(1848, (c, b) -> { SetOperationNotif r = SetOperationNotif.parseFrom(b);
            if (r.getLibType() != LibraryType.PLAYLIST) return;
            SetOperationResp.Builder out = SetOperationResp.newBuilder().setLibType(r.getLibType()).setOpType(r.getOpType());
            Playlist from = m.playlists.get((long) r.getPlaylistid());
            for (SongDetail d : r.getItemsList()) {
                if (r.getOpType() == OperationType.FAV && m.playlists.containsKey(d.getSongId())) {
                    m.playlists.get(d.getSongId()).fav = d.getFav() > 0 ? 1 : 0;
                    out.addItems(d);
                } else if (r.getOpType() == OperationType.DELETE && from != null && from.songs.remove(d.getSongId())) {
                    out.addItems(d);
                }
            }
            c.send(1849, out.build()); });
        p.on(792, (c, b) -> { PlayUrlReq r = PlayUrlReq.parseFrom(b);
            List<Song> list;
            switch (r.getPlayType()) {
                case PLAY_FAV: list = favSongs(s); break;
                case PLAY_RECENTPLAY: list = byIds(s, m.recent); break;
                case PLAY_ALLMUSIC_SEARCH: list = search(s.library, r.getSearchKey(), g -> g.title + "\t" + g.artist + "\t" + g.album); break;
                case PLAY_PLAYLIST: { Playlist l = m.playlists.get((long) r.getId()); list = l == null ? new ArrayList<>() : byIds(s, l.songs); break; }
                default: return;
            }
            if (r.getPosition() < 0 || r.getPosition() >= list.size()) return;
            s.play(list, r.getPosition());
            p.pushAll(788, PlayControlNotify.newBuilder().setControl(s.status()).build());
            p.pushAll(1793, DeviceReplies.playInfo(s)); });

        p.on(1824, (c, b) -> { GetSearchHistoryResp.Builder out = GetSearchHistoryResp.newBuilder();
            for (String h : m.history) out.addHisItems(MenuInfo.newBuilder().setName(h));
            c.send(1825, out.build()); });
        p.on(1869, (c, b) -> { SaveSearchHistoryReq r = SaveSearchHistoryReq.parseFrom(b);
            String name = r.getName().trim();
            if (r.getDelete() == 2) m.history.clear();
            else if (r.getDelete() == 1) m.history.remove(r.getName());
            else if (!name.isEmpty()) {
                m.history.remove(name);
                m.history.add(0, name);
                if (m.history.size() > 20) m.history.remove(20);
            }
            c.send(1870, SaveSearchHistoryResp.newBuilder().setName(r.getName()).setDelete(r.getDelete()).build()); });
        p.on(1826, (c, b) -> { GetSearchReq r = GetSearchReq.parseFrom(b);
            String key = r.getKeyword();
            GetSearchResp.Builder out = GetSearchResp.newBuilder().setType(r.getType()).setKeyword(key).setStart(r.getOffset());
            List<Song> hits;
            switch (r.getType()) {
                case 1: hits = distinct(search(s.library, key, g -> g.artist), g -> g.artistId);
                    for (Song g : LibraryReplies.page(hits, r.getOffset(), r.getSize())) out.addArtistItems(ArtistInfo.newBuilder()
                            .setId(g.artistId).setArtist(g.artist).setFavor(lib.favArtists.contains(g.artistId) ? 1 : 0));
                    break;
                case 2: hits = distinct(search(s.library, key, g -> g.album), g -> g.albumId);
                    for (Song g : LibraryReplies.page(hits, r.getOffset(), r.getSize())) out.addAlbimItems(AlbumInfo.newBuilder()
                            .setId(g.albumId).setAlbum(g.album).setArtist(g.artist).setFavor(lib.favAlbums.contains(g.albumId) ? 1 : 0));
                    break;
                case 3: hits = distinct(search(s.library, key, g -> g.genre), g -> g.genreId);
                    for (Song g : LibraryReplies.page(hits, r.getOffset(), r.getSize())) out.addGenreItems(GenresInfo.newBuilder()
                            .setId(g.genreId).setGenres(g.genre).setCount((int) s.library.stream().filter(o -> o.genreId == g.genreId).count()));
                    break;
                default: hits = search(s.library, key, g -> g.title + "\t" + g.artist + "\t" + g.album);
                    out.addAllSongItems(LibraryReplies.details(s, LibraryReplies.page(hits, r.getOffset(), r.getSize())));
            }
            c.send(1827, out.setTotal(hits.size()).build()); });
        return m;
    }

    static void songList(StandInPlayer.Client c, PlayerState s, int cmd, GetListParaReq r, List<Song> all) {
        c.send(cmd, GetSongsListResp.newBuilder().setTotal(all.size())
                .addAllItems(LibraryReplies.details(s, LibraryReplies.page(all, r.getOffset(), r.getSize()))).build());
    }

    /** The songs of the library with these ids, in the ids' order (songs deleted since are left out). */
    static List<Song> byIds(PlayerState s, List<Long> ids) {
        Map<Long, Song> by = s.library.stream().collect(Collectors.toMap(g -> g.id, g -> g, (a, b) -> a));
        return ids.stream().map(by::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    static List<Song> favSongs(PlayerState s) {
        return LibraryReplies.byName(s.library.stream().filter(g -> g.fav > 0).collect(Collectors.toList()), g -> g.title);
    }

    static List<ArtistInfo> favArtists(PlayerState s, LibraryReplies.LibraryState lib) {
        return distinct(LibraryReplies.byName(s.library, g -> g.artist), g -> g.artistId).stream()
                .filter(g -> lib.favArtists.contains(g.artistId))
                .map(g -> ArtistInfo.newBuilder().setId(g.artistId).setArtist(g.artist).setFavor(1).build()).collect(Collectors.toList());
    }

    static List<AlbumInfo> favAlbums(PlayerState s, LibraryReplies.LibraryState lib) {
        return LibraryReplies.albums(s, lib, g -> lib.favAlbums.contains(g.albumId));
    }

    /** Songs whose text (any tab-separated part) holds the keyword, ignoring case, by title. */
    static List<Song> search(List<Song> songs, String key, Function<Song, String> text) {
        String k = key.trim().toLowerCase(Locale.ROOT);
        Predicate<Song> hit = g -> !k.isEmpty() && text.apply(g).toLowerCase(Locale.ROOT).contains(k);
        return LibraryReplies.byName(songs.stream().filter(hit).collect(Collectors.toList()), g -> g.title);
    }

    static List<Song> distinct(List<Song> songs, Function<Song, Long> id) {
        Map<Long, Song> out = new LinkedHashMap<>();
        for (Song g : songs) out.putIfAbsent(id.apply(g), g);
        return new ArrayList<>(out.values());
    }

    /** Playlists by the playlist sort: 0 initials, 1 newest added first. */
    static GetPlaylistListResp playlists(PlayerState s, MineState m, LibraryReplies.LibraryState lib) {
        int sort = LibraryReplies.sort(lib, LibraryType.PLAYLIST);
        List<Playlist> all = new ArrayList<>(m.playlists.values());
        if (sort == 1) all.sort((a, b) -> Long.compare(b.id, a.id));
        else all.sort(Comparator.comparing((Playlist l) -> l.name, String.CASE_INSENSITIVE_ORDER));
        GetPlaylistListResp.Builder out = GetPlaylistListResp.newBuilder().setTotal(all.size()).setSort(sort);
        for (Playlist l : all) out.addItems(PlaylistInfo.newBuilder().setId(l.id).setPlaylist(l.name)
                .setCount(byIds(s, l.songs).size()).setFavor(l.fav));
        return out.build();
    }

    /** 99 lists a folder of the storage (folders and playlist files), 100 imports a file, 101 exports every playlist. */
    static GetSavePathResp savePath(PlayerState s, MineState m, LibraryReplies.LibraryState lib, GetSavePathReq r) {
        GetSavePathResp.Builder out = GetSavePathResp.newBuilder().setType(r.getType()).setPath(r.getPath());
        String root = LibraryReplies.storages(lib).isEmpty() ? "/mnt/sdcard" : LibraryReplies.storages(lib).get(0);
        if (r.getType() == 101) {
            for (Playlist l : m.playlists.values())
                m.files.put(root + PLAYLIST_DIR + "/" + l.name + ".m3u", byIds(s, l.songs).stream().map(g -> g.path).collect(Collectors.toList()));
            return out.setPath(root + PLAYLIST_DIR).setMsg(m.playlists.isEmpty() ? "no playlist" : "OK").build();
        }
        if (r.getType() == 100) {
            List<String> lines = m.files.get(r.getPath());
            if (lines == null) return out.setMsg("not a playlist file").build();
            Playlist l = new Playlist();
            l.id = m.playlists.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            String file = r.getPath().substring(r.getPath().lastIndexOf('/') + 1);
            l.name = file.substring(0, file.lastIndexOf('.'));
            for (String path : lines)
                s.library.stream().filter(g -> g.path.equals(path)).findFirst().ifPresent(g -> l.songs.add(g.id));
            m.playlists.put(l.id, l);
            return out.setMsg("OK").build();
        }
        // A folder: the storages at the top, else the folders and playlist files right under it.
        List<String> paths = new ArrayList<>(m.files.keySet());
        for (Song g : lib.disk) paths.add(g.path);
        TreeMap<String, DownloadInfo> items = new TreeMap<>();
        if (r.getPath().isEmpty()) {
            for (String st : LibraryReplies.storages(lib)) items.put(st, info(st));
        } else {
            for (String path : paths) {
                if (!path.startsWith(r.getPath() + "/")) continue;
                String rest = path.substring(r.getPath().length() + 1);
                int cut = rest.indexOf('/');
                if (cut < 0 && !m.files.containsKey(path)) continue;
                String child = r.getPath() + "/" + (cut < 0 ? rest : rest.substring(0, cut));
                items.put((cut < 0 ? "1" : "0") + child, info(child));
            }
        }
        return out.addAllItems(items.values()).setMsg("OK").build();
    }

    static DownloadInfo info(String path) {
        return DownloadInfo.newBuilder().setTaskId(path).setFilename(path.substring(path.lastIndexOf('/') + 1)).build();
    }
}
