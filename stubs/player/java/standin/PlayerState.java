// Stand-in for the network music player, used to run and test the app: the player's own state
// (device identity, library, playback, volume, queue). Guarded by its own monitor (StandInPlayer
// runs every handler and timed job synchronized on it).
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.ControlType;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.SongDetail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlayerState {
    public static class Song {
        public long id, albumId, artistId, genreId;
        public String title, artist, album, genre, path, codec = "FLAC";
        public int durationSec, sampleRate = 44100, bits = 16, channels = 2, fav;
    }

    public String name = "StandIn-Player", model = "SL-StandIn", serial = "SISN0000001",
            language = "en", version = "1.0.0";
    public final List<Song> library = new ArrayList<>();
    /** Distinct names → ids (1..) in order of first appearance; album keys are album + "\t" + artist. */
    public final Map<String, Long> albumIds = new LinkedHashMap<>(), artistIds = new LinkedHashMap<>(),
            genreIds = new LinkedHashMap<>();

    /** Read status and queue position through status() / queuePos(): wall time moves them. */
    private ControlType status = ControlType.STOP_SONG;
    public final List<Song> queue = new ArrayList<>();
    private int queuePos;
    /** 1 order, 2 random, 3 list repeat, 4 single repeat. */
    public int playMode = 1;
    public int volume = 30, maxVolume = 100, volumeLocked;
    /** 0 the library, 1-3 a line input (USB DAC, coaxial, optical), 4 Bluetooth. */
    public int inputPort;
    /** Where the lyric file of a song is served: this + song id (set by PlaybackReplies). */
    public String lrcBase = "";
    private long posMs, sinceMs;
    private final Random random = new Random();

    /**
     * Library file: one song a line, tab-separated:
     * title, artist, album, genre, path, duration-seconds [, codec, sample-rate, bits, channels].
     * Blank lines and lines starting with '#' are skipped.
     */
    public static PlayerState load(Path file) throws IOException {
        PlayerState s = new PlayerState();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            Song g = new Song();
            g.title = f[0]; g.artist = f[1]; g.album = f[2]; g.genre = f[3]; g.path = f[4];
            g.durationSec = Integer.parseInt(f[5].trim());
            if (f.length > 6) g.codec = f[6];
            if (f.length > 7) g.sampleRate = Integer.parseInt(f[7].trim());
            if (f.length > 8) g.bits = Integer.parseInt(f[8].trim());
            if (f.length > 9) g.channels = Integer.parseInt(f[9].trim());
            s.add(g);
        }
        s.queue.addAll(s.library);
        return s;
    }

    public void add(Song g) {
        g.id = library.size() + 1;
        g.albumId = idOf(albumIds, g.album + "\t" + g.artist);
        g.artistId = idOf(artistIds, g.artist);
        g.genreId = idOf(genreIds, g.genre);
        library.add(g);
    }

    private static long idOf(Map<String, Long> ids, String key) {
        return ids.computeIfAbsent(key, k -> (long) ids.size() + 1);
    }

    public ControlType status() { settle(); return status; }

    public int queuePos() { settle(); return queuePos; }

    public Song current() {
        settle();
        return queue.isEmpty() ? null : queue.get(queuePos);
    }

    public int positionMs() {
        settle();
        return (int) (status == ControlType.PLAY_SONG ? posMs + System.currentTimeMillis() - sinceMs : posMs);
    }

    /** Plays the songs from pos; the player leaves any input for its library. */
    public void play(List<Song> songs, int pos) {
        inputPort = 0;
        queue.clear();
        queue.addAll(songs);
        queuePos = pos;
        seek(0);
        control(ControlType.PLAY_SONG);
    }

    /** PLAY / PAUSE / STOP / NEXT / PREV. */
    public void control(ControlType c) {
        settle();
        if (queue.isEmpty()) return;
        int at = positionMs();
        switch (c) {
            case NEXT_SONG: step(1, true); return;
            case PREV_SONG: step(-1, true); return;
            case STOP_SONG: at = 0; // fall through
            default: status = c; posMs = at; sinceMs = System.currentTimeMillis();
        }
    }

    public void seek(int ms) {
        posMs = ms;
        sinceMs = System.currentTimeMillis();
    }

    /** Moves through the queue by the play mode; a user step always moves and wraps. */
    private void step(int dir, boolean user) {
        int n = queue.size();
        if (playMode == 2 && n > 1) queuePos = (queuePos + 1 + random.nextInt(n - 1)) % n;
        else if (playMode != 4 || user) {
            int next = queuePos + dir;
            if (!user && playMode == 1 && next >= n) { status = ControlType.STOP_SONG; next = 0; }
            queuePos = (next + n) % n;
        }
        posMs = 0;
        sinceMs = System.currentTimeMillis();
        if (user) status = ControlType.PLAY_SONG;
    }

    /** Applies the song ends that wall time has passed since the last look. */
    private void settle() {
        while (status == ControlType.PLAY_SONG && !queue.isEmpty()) {
            long end = sinceMs + queue.get(queuePos).durationSec * 1000L - posMs;
            if (end > System.currentTimeMillis()) return;
            step(1, false);
            sinceMs = end;
        }
    }

    public SongDetail.Builder detail(Song g) {
        return SongDetail.newBuilder().setSongId(g.id).setTitle(g.title).setArtist(g.artist).setAlbum(g.album)
                .setGenre(g.genre).setAlbumId(g.albumId).setArtistId(g.artistId).setGenreId(g.genreId)
                .setFilepath(g.path).setFilename(g.path.substring(g.path.lastIndexOf('/') + 1))
                .setTimeEnd(g.durationSec * 1000).setCodec(g.codec).setSampleRate(g.sampleRate)
                .setBitsPerSample(g.bits).setChannel(g.channels).setFav(g.fav).setSource(1)
                .setPlaymode(playMode).setBadge(true)
                .setInputPort(inputPort).setLrcUrl(lrcBase.isEmpty() ? "" : lrcBase + g.id);
    }
}
