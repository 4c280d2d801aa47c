// Stand-in for the network music player, used to run and test the app: the playback replies
// (transport, seek, volume, play mode, queue, favourite of the playing song, play
// settings) and a loopback HTTP server for the lyric files of the songs (the lrc URL).
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.*;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlaybackReplies {
    private PlaybackReplies() { }

    /** The play settings (2051-2054) by type. */
    public static final Map<PlayerState, Map<Integer, ItemSetBean.Builder>> SETTINGS = new java.util.WeakHashMap<>();
    /** Sleep-timer preset minutes, in the order of the app's list. */
    static final int[] SLEEP_MIN = {0, 15, 30, 45, 60, 90};
    private static HttpServer http;
    private static volatile PlayerState served;

    public static void install(StandInPlayer p) {
        PlayerState s = p.state;
        s.lrcBase = lyricBase(s);
        Map<Integer, ItemSetBean.Builder> set = new LinkedHashMap<>();
        SETTINGS.put(s, set);
        String[] names = {"uv", "usb", "stop_play", "memory", "auto_enter", "folder_jump", "earphone", "gain", "fade",
                "folder_album", "num_show"};
        int[] types = {512, 513, 514, 515, 516, 517, 518, 519, 520, 521, 528};
        for (int i = 0; i < types.length; i++)
            set.put(types[i], ItemSetBean.newBuilder().setType(types[i]).setName("playing_set_" + names[i]));
        set.get(520).setProgress(2000).setProgress2(2000);
        long[] sleepAt = {0};

        p.on(787, (c, body) -> {
            s.control(PlayControlReq.parseFrom(body).getControl());
            c.send(788, PlayControlNotify.newBuilder().setControl(s.status()).build());
            c.send(1793, DeviceReplies.playInfo(s));
        });
        p.on(790, (c, body) -> {
            s.seek(PlaySeekReq.parseFrom(body).getSeektime());
            c.send(1793, DeviceReplies.playInfo(s));
        });
        p.on(776, (c, body) -> {
            int v = SetVolumeReq.parseFrom(body).getVolInfo().getCurVol();
            if (s.volumeLocked == 0) s.volume = Math.max(0, Math.min(v, s.maxVolume));
            p.pushAll(778, GetVolumeInfoResp.newBuilder().setVolInfo(DeviceReplies.volume(s)).build());
        });
        p.on(771, (c, body) -> {
            s.playMode = SetPlayModeReq.parseFrom(body).getModeValue();
            c.send(1793, DeviceReplies.playInfo(s));
            c.send(772, SetPlayModeNotify.newBuilder().setModeValue(s.playMode).build());
        });
        p.on(801, (c, body) -> {
            GetPlayQueueReq r = GetPlayQueueReq.parseFrom(body);
            PlayQueueResp.Builder b = PlayQueueResp.newBuilder().setTotal(s.queue.size());
            for (int i = r.getOffset(); i < Math.min(s.queue.size(), r.getOffset() + r.getSize()); i++)
                b.addItems(s.detail(s.queue.get(i)));
            c.send(802, b.build());
        });
        p.on(792, (c, body) -> {
            PlayUrlReq r = PlayUrlReq.parseFrom(body);
            if (r.getPlayType() != PlayType.PLAY_QUEUE || r.getPosition() >= s.queue.size()) return;
            s.play(new ArrayList<>(s.queue), r.getPosition());
            c.send(1793, DeviceReplies.playInfo(s));
            c.send(788, PlayControlNotify.newBuilder().setControl(s.status()).build());
        });
        p.on(1867, (c, body) -> {
            SetPlayQueueReq r = SetPlayQueueReq.parseFrom(body);
            if (r.getType() == 2) {
                s.control(ControlType.STOP_SONG);
                s.queue.clear();
            } else if (r.getType() == 1 && r.getPos() < s.queue.size()) {
                int pos = s.queuePos(), at = s.positionMs();
                ControlType was = s.status();
                List<PlayerState.Song> rest = new ArrayList<>(s.queue);
                rest.remove(r.getPos());
                if (rest.isEmpty()) {
                    s.control(ControlType.STOP_SONG);
                    s.queue.clear();
                } else {
                    s.play(rest, r.getPos() < pos ? pos - 1 : Math.min(pos, rest.size() - 1));
                    s.seek(r.getPos() == pos ? 0 : at);
                    if (was != ControlType.PLAY_SONG) s.control(was);
                }
            } else return;
            c.send(1868, SetPlayQueueResp.newBuilder().setType(r.getType()).setPos(r.getPos()).build());
            c.send(1793, DeviceReplies.playInfo(s));
        });
        p.on(1848, (c, body) -> {
            SetOperationNotif r = SetOperationNotif.parseFrom(body);
            if (r.getOpType() != OperationType.FAV || r.getLibType() != LibraryType.SINGLE) return;
            SetOperationResp.Builder b = SetOperationResp.newBuilder().setLibType(r.getLibType()).setOpType(r.getOpType());
            for (SongDetail d : r.getItemsList())
                for (PlayerState.Song g : s.library)
                    if (g.id == d.getSongId()) {
                        g.fav = d.getFav() > 0 ? 1 : 0;
                        b.addItems(s.detail(g));
                    }
            c.send(1849, b.build());
        });
        p.on(2051, (c, body) -> {
            ItemSetBeanList.Builder b = ItemSetBeanList.newBuilder();
            for (ItemSetBean.Builder i : set.values()) b.addItems(i);
            c.send(2052, b.build());
        });
        p.on(2053, (c, body) -> {
            ItemSetBean r = ItemSetBean.parseFrom(body);
            ItemSetBean.Builder b = set.get(r.getType());
            if (b == null) return;
            if (r.getType() == 514) {
                long now = System.currentTimeMillis();
                if (r.getName().equals("playing_set_switch")) b.setSwitch(r.getSwitch());
                else if (r.getName().equals("playing_set_count")) {
                    b.setPosition(-1);
                    sleepAt[0] = now + Long.parseLong(r.getCustomS());
                } else if (r.getPosition() >= 0 && r.getPosition() < SLEEP_MIN.length) {
                    b.setPosition(r.getPosition());
                    sleepAt[0] = r.getPosition() == 0 ? 0 : now + SLEEP_MIN[r.getPosition()] * 60_000L;
                }
                long left = sleepAt[0] == 0 ? 0 : (sleepAt[0] - now) / 1000;
                c.send(2054, ItemSetBean.newBuilder().setName("time_closure_count")
                        .setCustomS(String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)).build());
            } else if (r.getType() == 520) {
                if (r.getCustomS().equals("play_set_recover_default")) b.setProgress(2000).setProgress2(2000);
                else b.setSwitch(r.getSwitch()).setSwitch2(r.getSwitch2()).setProgress(r.getProgress()).setProgress2(r.getProgress2());
            } else if (r.getType() == 512 || r.getType() == 513 || r.getType() == 519) b.setPosition(r.getPosition());
            else b.setSwitch(r.getSwitch());
            c.send(2054, b.build());
        });
        p.every(1000, () -> {
            if (sleepAt[0] == 0 || System.currentTimeMillis() < sleepAt[0]) return;
            sleepAt[0] = 0;
            s.control(ControlType.PAUSE_SONG);
            p.pushAll(2054, set.get(514).setPosition(0).build());
            p.pushAll(788, PlayControlNotify.newBuilder().setControl(s.status()).build());
        });
    }

    /** Starts (once) the lyric server; a song's lyrics are its own fields, spread over its length. */
    static synchronized String lyricBase(PlayerState s) {
        served = s;
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            http.createContext("/lrc/", ex -> {
                String id = ex.getRequestURI().getPath().substring(5).replace(".lrc", "");
                StringBuilder lrc = new StringBuilder();
                synchronized (served) {
                    for (PlayerState.Song g : served.library) {
                        if (!String.valueOf(g.id).equals(id)) continue;
                        String[] lines = {g.title, g.artist, g.album, g.genre};
                        for (int i = 0; i < lines.length; i++) {
                            int ms = g.durationSec * 1000 * i / lines.length;
                            lrc.append(String.format("[%02d:%02d.%02d]%s%n", ms / 60000, ms / 1000 % 60, ms / 10 % 100, lines[i]));
                        }
                    }
                }
                byte[] out = lrc.toString().getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
                try (OutputStream o = ex.getResponseBody()) { o.write(out); }
            });
            Thread t = new Thread(http::start); // the server's threads take this thread's daemon flag
            t.setDaemon(true);
            t.start();
            try { t.join(); } catch (InterruptedException ignored) { }
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/lrc/";
    }
}
