// Stand-in for the network music player, used to run and test the app: the device settings
// (settings tab list and changes, date and time, inputs, music control services, storage,
// factory reset, firmware update) kept as state that the app's requests read and change.
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.ControlServerResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.ControlServiceInfo;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.DownloadInfo;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.DownloadInfoNotif;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetDateTimeResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetDownloadInfoResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetIOListResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetSystemResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.IOInfo;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.LanguageInfo;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.MemoryInfoResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.MusicControlServiceInfo;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.SetIOResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.SetItemReq;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.SetItemResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.StoageSpaceInfo;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.VersionUpdateResp;

import java.time.DateTimeException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class SettingsReplies {
    private static final Map<StandInPlayer, SettingsReplies> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    static final String[][] LANGUAGES = {{"English", "en"}, {"简体中文", "zh"}};
    static final List<String> ZONES = List.of("UTC", "Europe/London", "Europe/Berlin", "Asia/Shanghai", "America/New_York");
    static final List<String> INPUTS = List.of("Keyboard", "Pinyin");
    static final String[] SERVICES = {"MUSIC_DLNA", "MUSIC_AIRPLAY", "MUSIC_TIDAL", "MUSIC_QOBUZ", "MUSIC_ROON", "MUSIC_SPOTIFY"};
    static final String[] IO_NAMES = {"USB DAC", "Coaxial", "Optical", "Bluetooth"};
    static final String FIRMWARE = "1.1.0", FIRMWARE_URL = "http://127.0.0.1/firmware/1.1.0.bin";
    static final long FIRMWARE_SIZE = 48L << 20;

    private final StandInPlayer p;
    /** Group title → setting → value, in the order of the settings tab. */
    public final Map<String, Map<String, Integer>> groups = new LinkedHashMap<>();
    public int sleepShutdown, powerSavingShutdown, lightColour, ioType;
    public boolean hour24, poweredOff;
    public String zone;
    /** The device clock runs this far from the host clock. */
    public long clockOffsetMs;
    public final Map<String, Boolean> services = new LinkedHashMap<>();
    /** Deletable data: path → {name, GB}. */
    public final Map<String, Object[]> releasable = new LinkedHashMap<>();
    public long downloaded;
    /** Firmware download: 0 none, 1 downloading, 2 paused, 3 downloaded and installed. */
    public int downloadStatus;

    private SettingsReplies(StandInPlayer p) {
        this.p = p;
        reset();
    }

    public static SettingsReplies of(StandInPlayer p) { return ALL.get(p); }

    /** Factory values. */
    void reset() {
        groups.clear();
        group("audio", "sampling_rate_output", 0, "iis_input_mode", 0, "digital_filter", 0, "gain", 0,
                "channel_balance", 10, "phase_invert", 0);
        group("display", "screen_brightness", 1105, "rotate_brightness", -1, "screen_saver_time", 2, "screen_saver_mode", 1);
        group("network", "upnp", -1, "dlna", -1, "tidal_connect", -1, "music_control_service", 0, "wireless_screen", 0);
        group("general", "language", 0, "usb_otg_port", 0, "input_method", 0, "custom_fn", 0, "time_or_timezone", 0,
                "display_volumn", -1, "time_shutdown", 0, "boot_sound_settting", 30, "max_volume_settting", 100);
        group("storage", "storage_space", 0);
        group("about", "restore_factory", 0, "about", 0);
        sleepShutdown = 0;
        powerSavingShutdown = 30;
        lightColour = 300;
        hour24 = true;
        zone = "UTC";
        clockOffsetMs = 0;
        for (String s : SERVICES) services.put(s, !s.equals("MUSIC_ROON"));
        ioType = 1;
        releasable.clear();
        releasable.put("/data/cache", new Object[]{"Cache", 0.8f});
        releasable.put("/data/log", new Object[]{"Logs", 0.15f});
    }

    private void group(String title, Object... kv) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (Integer) kv[i + 1]);
        groups.put(title, m);
    }

    public Integer get(String name) {
        for (Map<String, Integer> m : groups.values()) if (m.containsKey(name)) return m.get(name);
        return null;
    }

    private void put(String name, int value) {
        for (Map<String, Integer> m : groups.values()) if (m.containsKey(name)) m.put(name, value);
    }

    public static void install(StandInPlayer p) {
        SettingsReplies r = new SettingsReplies(p);
        ALL.put(p, r);
        p.on(1878, (c, body) -> c.send(1879, r.system()));
        p.on(1880, (c, body) -> {
            SetItemReq q = SetItemReq.parseFrom(body);
            String msg = r.set(q.getName(), q.getValue());
            c.send(1881, SetItemResp.newBuilder().setName(q.getName()).setValue(q.getValue()).setMsg(msg).build());
        });
        p.on(1884, (c, body) -> c.send(1885, r.dateTime()));
        p.on(1895, (c, body) -> c.send(1896, r.serviceList()));
        p.on(1891, (c, body) -> {
            ControlServiceInfo q = ControlServiceInfo.parseFrom(body);
            if (r.services.containsKey(q.getName())) r.services.put(q.getName(), q.getSwitch());
            c.send(1892, ControlServerResp.newBuilder().setName(q.getName())
                    .setSwitch(r.services.getOrDefault(q.getName(), false)).build());
        });
        p.on(1828, (c, body) -> c.send(1829, r.ioList()));
        p.on(1876, (c, body) -> {
            IOInfo q = IOInfo.parseFrom(body);
            if (q.getType() >= 1 && q.getType() <= IO_NAMES.length) r.ioType = q.getType();
            c.send(1877, SetIOResp.newBuilder().setName(IO_NAMES[r.ioType - 1]).setType(r.ioType).setSelect(1).build());
            // the chosen input is what the player now plays (numbered as the app's Config.ioName)
            p.state.inputPort = r.ioType;
            p.pushAll(1793, DeviceReplies.playInfo(p.state));
        });
        p.on(1911, (c, body) -> {
            for (MemoryInfoResp item : StoageSpaceInfo.parseFrom(body).getReleaseItemsList()) r.releasable.remove(item.getPath());
            c.send(1912, r.storage());
        });
        p.on(1887, (c, body) -> {
            r.reset();
            PlayerState fresh = new PlayerState();
            p.state.name = fresh.name;
            p.state.language = fresh.language;
            c.send(1888, null);
        });
        p.on(1893, (c, body) -> c.send(1894, r.version()));
        p.on(1862, (c, body) -> {
            DownloadInfo q = DownloadInfo.parseFrom(body);
            if (q.getTaskId().equals(FIRMWARE_URL) && r.downloadStatus != 3 && (q.getStatus() == 1 || q.getStatus() == 2)) {
                r.downloadStatus = q.getStatus();
            }
            c.send(1863, GetDownloadInfoResp.newBuilder().setTotal(1).addItems(DownloadInfo.newBuilder()
                    .setTaskId(FIRMWARE_URL).setFilename(FIRMWARE).setFileSize(FIRMWARE_SIZE)
                    .setDownloadSize(r.downloaded).setStatus(r.downloadStatus)).build());
        });
        p.every(100, r::downloadStep);
    }

    /** Applies one 1880 change; returns the reply's msg ("" when applied). */
    String set(String name, int value) {
        switch (name) {
            case "phase_invert": case "upnp": case "dlna": case "tidal_connect": put(name, value == 1 ? -1 : 0); return "";
            case "display_volumn": put(name, value == 1 ? -1 : -2); return "";
            case "rotate_brightness":
                if (value >= 0) lightColour = value;
                put(name, value == -1 ? -1 : lightColour);
                return "";
            case "language":
                if (value < 0 || value >= LANGUAGES.length) return "bad value";
                put(name, value);
                if (!p.state.language.equals(LANGUAGES[value][1])) DeviceReplies.pushLanguage(p, LANGUAGES[value][1]);
                return "";
            case "sleep_shutdown": sleepShutdown = value; return "";
            case "power_saving_shutdown": powerSavingShutdown = value; return "";
            case "time_format": hour24 = value == 1; return "";
            case "timezone":
                if (value < 0 || value >= ZONES.size()) return "bad value";
                // Same instant, so the local time shown moves with the zone.
                zone = ZONES.get(value);
                return "";
            case "date": case "time": {
                LocalDateTime now = now();
                try {
                    LocalDateTime to = name.equals("date")
                            ? now.withYear(value / 10000).withMonth(value / 100 % 100).withDayOfMonth(value % 100)
                            : now.withHour(value / 100).withMinute(value % 100);
                    clockOffsetMs += Duration.between(now, to).toMillis();
                    return "";
                } catch (DateTimeException e) {
                    return "bad value";
                }
            }
            case "shutdown_now": poweredOff = true; return "";
            default:
                if (get(name) == null) return "unknown setting";
                put(name, value);
                return "";
        }
    }

    private LocalDateTime now() {
        return LocalDateTime.now(ZoneId.of(zone)).plusNanos(clockOffsetMs * 1_000_000);
    }

    GetSystemResp system() {
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<String, Map<String, Integer>> g : groups.entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append("{\"title\":\"").append(g.getKey()).append("\",\"list\":[");
            int n = 0;
            for (Map.Entry<String, Integer> e : g.getValue().entrySet()) {
                json.append(n++ > 0 ? "," : "").append("{\"type\":\"").append(e.getKey())
                        .append("\",\"position\":").append(e.getValue()).append('}');
            }
            json.append("]}");
        }
        GetSystemResp.Builder b = GetSystemResp.newBuilder().addGroupsItems(json.append(']').toString())
                .addAllInputItems(INPUTS).addTimeShut(sleepShutdown).addTimeShut(powerSavingShutdown);
        for (String[] l : LANGUAGES) b.addLanguages(LanguageInfo.newBuilder().setName(l[0]).setKey(l[1]));
        return b.build();
    }

    GetDateTimeResp dateTime() {
        LocalDateTime now = now();
        return GetDateTimeResp.newBuilder().setDate(now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))
                .setTime(now.format(DateTimeFormatter.ofPattern(hour24 ? "HH:mm" : "hh:mm a", Locale.US)))
                .setTimezone(zone).setFormat(hour24 ? 1 : 0).addAllZones(ZONES).build();
    }

    MusicControlServiceInfo serviceList() {
        MusicControlServiceInfo.Builder b = MusicControlServiceInfo.newBuilder();
        services.forEach((k, v) -> b.addItems(ControlServiceInfo.newBuilder().setName(k).setSwitch(v)));
        return b.build();
    }

    GetIOListResp ioList() {
        GetIOListResp.Builder b = GetIOListResp.newBuilder();
        for (int i = 0; i < IO_NAMES.length; i++) {
            b.addItems(IOInfo.newBuilder().setName(IO_NAMES[i]).setType(i + 1).setSelect(ioType == i + 1 ? 1 : 0));
        }
        return b.build();
    }

    StoageSpaceInfo storage() {
        double music = 0;
        for (PlayerState.Song g : p.state.library) {
            // FLAC at roughly 60 % of the PCM size.
            music += 0.6 * g.durationSec * g.sampleRate * g.bits * g.channels / 8 / 1e9;
        }
        StoageSpaceInfo.Builder b = StoageSpaceInfo.newBuilder().setTotal(32f)
                .addItems(MemoryInfoResp.newBuilder().setName("System").setPath("/system").setUsage(2.5f))
                .addItems(MemoryInfoResp.newBuilder().setName("Music").setPath("/music").setUsage((float) music));
        float used = 2.5f + (float) music;
        for (Map.Entry<String, Object[]> e : releasable.entrySet()) {
            MemoryInfoResp item = MemoryInfoResp.newBuilder().setName((String) e.getValue()[0]).setPath(e.getKey())
                    .setUsage((Float) e.getValue()[1]).build();
            b.addItems(item).addReleaseItems(item);
            used += item.getUsage();
        }
        return b.setUsage(used).build();
    }

    VersionUpdateResp version() {
        if (p.state.version.equals(FIRMWARE)) return VersionUpdateResp.newBuilder().setStatus(6).build();
        return VersionUpdateResp.newBuilder().setStatus(1).setVersionname(FIRMWARE).setVersioncode(110)
                .setFirmSize(FIRMWARE_SIZE).setDownloadSize(downloaded).setUrl(FIRMWARE_URL)
                .setDescEn("Firmware " + FIRMWARE + ": faster library scan").setDescCh("固件 " + FIRMWARE + "：更快的曲库扫描")
                .setNotesEn("Faster library scan").setNotesCh("更快的曲库扫描").build();
    }

    /** Every 100 ms while downloading: a tenth more, pushed as 1864; when done the firmware is installed. */
    void downloadStep() {
        if (downloadStatus != 1) return;
        downloaded = Math.min(FIRMWARE_SIZE, downloaded + FIRMWARE_SIZE / 10);
        if (downloaded == FIRMWARE_SIZE) {
            downloadStatus = 3;
            p.state.version = FIRMWARE;
        }
        p.pushAll(1864, DownloadInfoNotif.newBuilder().setTaskId(FIRMWARE_URL).setStatus(downloadStatus)
                .setProgress((int) (downloaded * 100 / FIRMWARE_SIZE)).setDownloadSize(downloaded)
                .setFileSize(FIRMWARE_SIZE).build());
    }
}
