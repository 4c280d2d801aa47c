// Stand-in for the network music player: its library side. Lists, paging and counts come from the
// songs in PlayerState.library (the database); folders and storages from the songs' paths on its
// "disk" (the library as loaded); scans walk the disk into the database and push progress;
// library roots, sort orders, view modes, favourites, deletions, copies and play-next change state.
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.*;
import standin.PlayerState.Song;

import java.io.IOException;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class LibraryReplies {
    /** A library root; state 0 waiting, 2 scanning, 1 scanned; source 1 local, 4 UPnP, 6 SMB. */
    public static class Root {
        public String name, path, udn = "", artist = "";
        public int source = 1, state = 1;
        final long added = System.nanoTime();
    }

    /** The library side's own state; song favourites are PlayerState.Song.fav. */
    public static class LibraryState {
        public final List<Song> disk = new ArrayList<>();
        public final List<Root> roots = new ArrayList<>();
        public final Set<Long> favAlbums = new HashSet<>(), favArtists = new HashSet<>();
        public final Map<LibraryType, Integer> sorts = new EnumMap<>(LibraryType.class), modes = new EnumMap<>(LibraryType.class);
        public final Map<Long, Integer> plays = new HashMap<>();
        public int skipShort;
        /** The database's storage is read-only (a failing disk), so a reset is refused. */
        public boolean readOnly;
        /** The running scan: songs still to walk, how many were added, its root (null = full scan). */
        final Deque<Song> pending = new ArrayDeque<>();
        int found;
        Root scanRoot;
        boolean scanning;
    }

    private static final Map<StandInPlayer, LibraryState> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    public static LibraryState of(StandInPlayer p) { return ALL.get(p); }

    public static LibraryState install(StandInPlayer p) {
        PlayerState s = p.state;
        LibraryState l = new LibraryState();
        ALL.put(p, l);
        l.disk.addAll(s.library);
        for (String st : storages(l)) l.roots.add(root(st.substring(st.lastIndexOf('/') + 1), st, 1));

        p.on(513, (c, b) -> { GetSongsListReq r = GetSongsListReq.parseFrom(b);
            List<Song> all = songs(s, l);
            c.send(514, GetSongsListResp.newBuilder().setTotal(all.size()).setSort(sort(l, LibraryType.SINGLE))
                    .addAllItems(details(s, page(all, r.getOffset(), r.getSize()))).build()); });
        p.on(517, (c, b) -> { GetListParaReq r = GetListParaReq.parseFrom(b);
            List<AlbumInfo> all = albums(s, l, g -> true);
            c.send(518, GetAlbumListResp.newBuilder().setTotal(all.size()).setSort(sort(l, LibraryType.ALBUM))
                    .setMode(l.modes.getOrDefault(LibraryType.ALBUM, 1)).addAllItems(page(all, r.getOffset(), r.getSize())).build()); });
        p.on(519, (c, b) -> { GetListParaReq r = GetListParaReq.parseFrom(b);
            Map<Long, ArtistInfo> m = new LinkedHashMap<>();
            for (Song g : byName(s.library, g -> g.artist)) m.putIfAbsent(g.artistId, ArtistInfo.newBuilder().setId(g.artistId)
                    .setArtist(g.artist).setFavor(l.favArtists.contains(g.artistId) ? 1 : 0).build());
            List<ArtistInfo> all = new ArrayList<>(m.values());
            c.send(520, GetArtistListResp.newBuilder().setTotal(all.size()).setSort(sort(l, LibraryType.ARTIST))
                    .setMode(l.modes.getOrDefault(LibraryType.ARTIST, 1)).addAllItems(page(all, r.getOffset(), r.getSize())).build()); });
        p.on(530, (c, b) -> { GetListParaReq r = GetListParaReq.parseFrom(b);
            Map<Long, GenresInfo.Builder> m = new LinkedHashMap<>();
            for (Song g : byName(s.library, g -> g.genre)) {
                GenresInfo.Builder gi = m.computeIfAbsent(g.genreId, k -> GenresInfo.newBuilder().setId(k).setGenres(g.genre));
                gi.setCount(gi.getCount() + 1);
            }
            List<GenresInfo> all = m.values().stream().map(GenresInfo.Builder::build).collect(Collectors.toList());
            c.send(531, GetGenresListResp.newBuilder().setTotal(all.size()).addAllItems(page(all, r.getOffset(), r.getSize())).build()); });
        p.on(545, (c, b) -> { GetIDListParaReq r = GetIDListParaReq.parseFrom(b);
            List<Song> all = of(s, g -> g.albumId == r.getId());
            c.send(546, GetAlbumSongsListResp.newBuilder().setTotal(all.size()).addAllItems(details(s, page(all, r.getOffset(), r.getSize()))).build()); });
        p.on(532, (c, b) -> { GetIDListParaReq r = GetIDListParaReq.parseFrom(b);
            List<AlbumInfo> all = albums(s, l, g -> g.artistId == r.getId());
            c.send(560, GetAlbumListResp.newBuilder().setTotal(all.size()).setMode(l.modes.getOrDefault(LibraryType.ALBUM, 1))
                    .addAllItems(page(all, r.getOffset(), r.getSize())).build()); });
        p.on(547, (c, b) -> idSongs(c, s, 548, GetIDListParaReq.parseFrom(b), g -> g.artistId));
        p.on(537, (c, b) -> idSongs(c, s, 544, GetIDListParaReq.parseFrom(b), g -> g.genreId));

        p.on(792, (c, b) -> { PlayUrlReq r = PlayUrlReq.parseFrom(b);
            List<Song> list;
            int pos = r.getPosition();
            switch (r.getPlayType()) {
                case PLAY_ALBUM_SINGLE: list = of(s, g -> g.albumId == r.getId()); break;
                case PLAY_ARTIST_SINGLE: list = of(s, g -> g.artistId == r.getId()); break;
                case PLAY_GENRE_SINGLE: list = of(s, g -> g.genreId == r.getId()); break;
                case PLAY_ALLMUSIC:
                    if (r.getId() != 0) { list = songs(s, l); pos = indexOf(list, g -> g.id == r.getId()); break; }
                    // A file tapped in a folder: the folder's songs on disk, by name.
                    list = byName(under(l.disk, r.getParentPath()).stream()
                            .filter(g -> parent(g.path).equals(r.getParentPath())).collect(Collectors.toList()), g -> g.path);
                    pos = indexOf(list, g -> g.path.equals(r.getPath()));
                    break;
                default: return;
            }
            if (pos < 0 || pos >= list.size()) return;
            s.play(list, pos);
            l.plays.merge(list.get(pos).id, 1, Integer::sum);
            p.pushAll(788, PlayControlNotify.newBuilder().setControl(s.status()).build());
            p.pushAll(1793, DeviceReplies.playInfo(s)); });

        p.on(1851, (c, b) -> { SetOpenModeReq r = SetOpenModeReq.parseFrom(b);
            l.modes.put(r.getType(), r.getMode());
            c.send(1852, SetOpenModeResp.newBuilder().setType(r.getType()).setMode(r.getMode()).build()); });
        p.on(1309, (c, b) -> { SetSortTypeReq r = SetSortTypeReq.parseFrom(b);
            l.sorts.put(r.getReqType(), r.getIndex());
            p.pushAll(1310, SetSortTypeNotify.newBuilder().setReqType(r.getReqType()).setIndex(r.getIndex()).build()); });

        p.on(1285, (c, b) -> { MemoryListResp.Builder m = MemoryListResp.newBuilder();
            for (String st : storages(l)) m.addItems(MemoryInfoResp.newBuilder().setPath(st)
                    .setName(st.substring(st.lastIndexOf('/') + 1)).setTotal(64).setUsage(under(l.disk, st).size()));
            c.send(1286, m.build()); });
        p.on(515, (c, b) -> { BrowsePathReq r = BrowsePathReq.parseFrom(b);
            String dir = r.getReqPath();
            TreeMap<String, PathItem> items = new TreeMap<>();
            for (Song g : under(l.disk, dir)) {
                String rest = g.path.substring(dir.length() + 1);
                int cut = rest.indexOf('/');
                String name = cut < 0 ? rest : rest.substring(0, cut);
                items.putIfAbsent((cut < 0 ? "1" : "0") + name, PathItem.newBuilder().setName(name).setPath(dir + "/" + name)
                        .setParentPath(dir).setType(cut < 0 ? 8 : 4).setId(cut < 0 ? g.id : 0).build());
            }
            c.send(516, BrowsePathResp.newBuilder().setReqPath(dir).addAllItems(page(new ArrayList<>(items.values()), r.getOffset(), r.getSize())).build()); });

        p.on(2055, (c, b) -> c.send(2056, roots(s, l)));
        p.on(2066, (c, b) -> { LibraryOperationReq r = LibraryOperationReq.parseFrom(b);
            for (SongDetail d : r.getItemsList()) {
                Root root = l.roots.stream().filter(o -> o.path.equals(d.getFilepath())).findFirst().orElse(null);
                if (r.getType() == 1 && root != null) {
                    l.roots.remove(root);
                    s.library.removeAll(under(s.library, root.path));
                } else if (r.getType() == 2 && root == null) {
                    root = root(d.getTitle().isEmpty() ? d.getFilename() : d.getTitle(), d.getFilepath(), d.getSource());
                    root.udn = d.getUdn();
                    root.artist = d.getArtist();
                    root.state = 0;
                    l.roots.add(root);
                }
                if (r.getType() != 1 && root != null && !l.scanning) startScan(p, l, root, Collections.singletonList(root.path));
            }
            c.send(2067, LibraryOperationResp.newBuilder().setType(r.getType()).setMsg("").build()); });
        p.on(2068, (c, b) -> { LibraryEnterOperationReq r = LibraryEnterOperationReq.parseFrom(b);
            List<Song> all = under(songs(s, l), r.getItem().getFilepath());
            c.send(2069, LibraryEnterOperationResp.newBuilder().setTotal(all.size()).setOffset(r.getOffset())
                    .addAllItems(details(s, page(all, r.getOffset(), r.getSize()))).build()); });
        p.on(2064, (c, b) -> {
            if (l.readOnly) { c.send(2065, ResetDatabaseResp.newBuilder().setMsg("The database is read-only").build()); return; }
            stopScan(l);
            s.library.clear();
            l.favAlbums.clear();
            l.favArtists.clear();
            l.plays.clear();
            for (Root o : l.roots) o.state = 0;
            c.send(2065, ResetDatabaseResp.newBuilder().setMsg("").build()); });

        p.on(2060, (c, b) -> c.send(2061, GetScanConfigResp.newBuilder().setType(1).setValue(l.skipShort).build()));
        p.on(2062, (c, b) -> { GetScanConfigResp r = GetScanConfigResp.parseFrom(b);
            String msg = r.getType() == 1 ? "" : "unknown setting";
            if (r.getType() == 1) l.skipShort = r.getValue();
            c.send(2063, SetScanConfigResp.newBuilder().setType(r.getType()).setValue(l.skipShort).setMsg(msg).build()); });
        p.on(523, (c, b) -> { LibraryOperationReq r = LibraryOperationReq.parseFrom(b);
            List<String> paths = r.getItemsList().stream().map(SongDetail::getFilepath).collect(Collectors.toList());
            if (paths.isEmpty()) paths = storages(l);
            if (!l.scanning) startScan(p, l, null, paths); });
        p.on(525, (c, b) -> { if (stopScan(l)) p.pushAll(526, null); });
        p.every(40, () -> scanStep(p, l));

        p.on(1848, (c, b) -> { SetOperationNotif r = SetOperationNotif.parseFrom(b);
            // Playlists are MineReplies' and song hearts PlaybackReplies'.
            if (r.getLibType() == LibraryType.PLAYLIST || r.getLibType() == LibraryType.SINGLE && r.getOpType() == OperationType.FAV) return;
            SetOperationResp.Builder out = SetOperationResp.newBuilder().setLibType(r.getLibType()).setOpType(r.getOpType());
            int[] nextAt = {-1};
            for (SongDetail d : r.getItemsList()) {
                List<Song> hit = match(s.library, r.getLibType(), d);
                switch (r.getOpType()) {
                    case FAV:
                        if (r.getLibType() == LibraryType.ALBUM) flag(l.favAlbums, d.getAlbumId(), d.getFav());
                        else if (r.getLibType() == LibraryType.ARTIST) flag(l.favArtists, d.getArtistId(), d.getFav());
                        else for (Song g : hit) g.fav = d.getFav();
                        break;
                    case DELETE:
                        s.library.removeAll(hit);
                        if (r.getDeleteSource() == 1) l.disk.removeAll(match(l.disk, r.getLibType(), d));
                        break;
                    case NEXT_PLAY:
                        List<Song> add = new ArrayList<>(hit);
                        add.remove(s.current());
                        if (nextAt[0] < 0) nextAt[0] = s.queue.isEmpty() ? 0 : s.queuePos() + 1;
                        s.queue.addAll(nextAt[0], add);
                        nextAt[0] += add.size();
                        break;
                    case COPY:
                        for (Song g : match(l.disk, r.getLibType(), d)) l.disk.add(copy(l, g, parent(d.getFilepath()), r.getCopyTo()));
                        break;
                    default:
                }
                out.addItems(d);
            }
            c.send(1849, out.build()); });
        return l;
    }

    static Root root(String name, String path, int source) {
        Root o = new Root();
        o.name = name;
        o.path = path;
        o.source = source;
        return o;
    }

    /** Storages are the first two levels of the songs' paths on disk, e.g. /mnt/usb. */
    static List<String> storages(LibraryState l) {
        return l.disk.stream().map(g -> g.path.substring(0, g.path.indexOf('/', g.path.indexOf('/', 1) + 1)))
                .distinct().sorted().collect(Collectors.toList());
    }

    static List<Song> under(List<Song> songs, String dir) {
        return songs.stream().filter(g -> g.path.startsWith(dir + "/")).collect(Collectors.toList());
    }

    static String parent(String path) {
        return path.substring(0, Math.max(0, path.lastIndexOf('/')));
    }

    static List<Song> of(PlayerState s, Predicate<Song> p) {
        return byName(s.library.stream().filter(p).collect(Collectors.toList()), g -> g.path);
    }

    static <T> int indexOf(List<T> list, Predicate<T> p) {
        for (int i = 0; i < list.size(); i++) if (p.test(list.get(i))) return i;
        return -1;
    }

    static List<Song> byName(List<Song> songs, java.util.function.Function<Song, String> key) {
        List<Song> out = new ArrayList<>(songs);
        out.sort(Comparator.comparing(key, String.CASE_INSENSITIVE_ORDER));
        return out;
    }

    static int sort(LibraryState l, LibraryType t) {
        return l.sorts.getOrDefault(t, 0);
    }

    /** All songs in the song list's sort: initials, newest added, file name, most played. */
    static List<Song> songs(PlayerState s, LibraryState l) {
        switch (sort(l, LibraryType.SINGLE)) {
            case 1: { List<Song> out = new ArrayList<>(s.library); out.sort((a, b) -> Long.compare(b.id, a.id)); return out; }
            case 2: return byName(s.library, g -> g.path.substring(g.path.lastIndexOf('/') + 1));
            case 3: { List<Song> out = byName(s.library, g -> g.title);
                out.sort((a, b) -> l.plays.getOrDefault(b.id, 0) - l.plays.getOrDefault(a.id, 0)); return out; }
            default: return byName(s.library, g -> g.title);
        }
    }

    static List<AlbumInfo> albums(PlayerState s, LibraryState l, Predicate<Song> p) {
        Map<Long, AlbumInfo> m = new LinkedHashMap<>();
        for (Song g : byName(s.library, g -> g.album)) if (p.test(g)) m.putIfAbsent(g.albumId, AlbumInfo.newBuilder()
                .setId(g.albumId).setAlbum(g.album).setArtist(g.artist).setFavor(l.favAlbums.contains(g.albumId) ? 1 : 0).build());
        return new ArrayList<>(m.values());
    }

    static void idSongs(StandInPlayer.Client c, PlayerState s, int cmd, GetIDListParaReq r, java.util.function.ToLongFunction<Song> id) {
        List<Song> all = of(s, g -> id.applyAsLong(g) == r.getId());
        c.send(cmd, GetSongsListResp.newBuilder().setTotal(all.size()).addAllItems(details(s, page(all, r.getOffset(), r.getSize()))).build());
    }

    static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return all.subList(from, Math.min(all.size(), from + Math.max(size, 0)));
    }

    static List<SongDetail> details(PlayerState s, List<Song> songs) {
        return songs.stream().map(g -> s.detail(g).build()).collect(Collectors.toList());
    }

    /** The songs an operation item names: by song, album, artist or genre id, or under a folder path. */
    static List<Song> match(List<Song> songs, LibraryType t, SongDetail d) {
        switch (t) {
            case ALBUM: return songs.stream().filter(g -> g.albumId == d.getAlbumId()).collect(Collectors.toList());
            case ARTIST: return songs.stream().filter(g -> g.artistId == d.getArtistId()).collect(Collectors.toList());
            case GENRE: return songs.stream().filter(g -> g.genreId == d.getGenreId()).collect(Collectors.toList());
            case FOLDER: return songs.stream().filter(g -> g.path.equals(d.getFilepath()) || g.path.startsWith(d.getFilepath() + "/"))
                    .collect(Collectors.toList());
            default: return songs.stream().filter(g -> g.id == d.getSongId()).collect(Collectors.toList());
        }
    }

    static void flag(Set<Long> set, long id, int on) {
        if (on > 0) set.add(id); else set.remove(id);
    }

    static Song copy(LibraryState l, Song g, String from, String to) {
        Song n = new Song();
        n.id = l.disk.stream().mapToLong(o -> o.id).max().orElse(0) + 1;
        n.title = g.title; n.artist = g.artist; n.album = g.album; n.genre = g.genre; n.codec = g.codec;
        n.albumId = g.albumId; n.artistId = g.artistId; n.genreId = g.genreId;
        n.durationSec = g.durationSec; n.sampleRate = g.sampleRate; n.bits = g.bits; n.channels = g.channels;
        n.path = to + g.path.substring(from.length());
        return n;
    }

    static LibraryRootResp roots(PlayerState s, LibraryState l) {
        List<Root> all = new ArrayList<>(l.roots);
        int sort = sort(l, LibraryType.LIBRARY_ROOT);
        all.sort(sort < 2 ? Comparator.comparing((Root o) -> o.name, String.CASE_INSENSITIVE_ORDER) : Comparator.comparingLong(o -> o.added));
        if (sort % 2 == 1) Collections.reverse(all);
        LibraryRootResp.Builder out = LibraryRootResp.newBuilder().setTotal(all.size()).setSort(sort);
        for (Root o : all) out.addItems(SongDetail.newBuilder().setTitle(o.name).setFilename(o.name).setFilepath(o.path)
                .setPlaymode(o.source == 1 ? 1 : o.source).setSource(o.state).setYear(under(s.library, o.path).size())
                .setUdn(o.udn).setArtist(o.artist));
        return out.build();
    }

    static void startScan(StandInPlayer p, LibraryState l, Root root, List<String> paths) {
        PlayerState s = p.state;
        for (String path : paths) for (Song g : under(l.disk, path))
            if (!s.library.contains(g) && !l.pending.contains(g) && (l.skipShort == 0 || g.durationSec >= 60)) l.pending.add(g);
        l.found = 0;
        l.scanRoot = root;
        l.scanning = true;
        if (root != null) root.state = 2;
        else p.pushAll(524, null);
    }

    static boolean stopScan(LibraryState l) {
        boolean was = l.scanning;
        l.pending.clear();
        l.scanning = false;
        if (l.scanRoot != null) l.scanRoot.state = 1;
        return was;
    }

    /** One step of the running scan: one song from disk into the database, then a progress push. */
    static void scanStep(StandInPlayer p, LibraryState l) {
        if (!l.scanning) return;
        PlayerState s = p.state;
        Song g = l.pending.poll();
        if (g != null) {
            s.library.add(g);
            l.found++;
        }
        boolean done = l.pending.isEmpty();
        Root root = l.scanRoot;
        if (root != null) {
            if (done) root.state = 1;
            p.pushAll(2057, LibraryScanNotif.newBuilder().setTotal(under(s.library, root.path).size())
                    .setItems(SongDetail.newBuilder().setFilepath(root.path).setSource(done ? 1 : 2)).build());
        } else {
            p.pushAll(done ? 529 : 527, done ? UpdateFinishNotify.newBuilder().setCount(l.found).build()
                    : UpdatingSongsNotify.newBuilder().setCount(l.found).build());
            if (done) for (Root o : l.roots) if (o.source == 1) o.state = 1;
        }
        if (done) l.scanning = false;
    }
}
