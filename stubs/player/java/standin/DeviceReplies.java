// Stand-in for the network music player, used to run and test the app: the base replies of the
// link (device info and rename, heartbeat / play info, volume) and the 2 s play-info push that
// keeps the app's 6 s read timeout from closing the link.
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetDeviceInfoReq;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetDeviceInfoResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetPlayInfoResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetVolumeInfoResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.NormalMessage;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.SongDetail;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.VolumeInfo;

public final class DeviceReplies {
    private DeviceReplies() { }

    public static void install(StandInPlayer p) {
        PlayerState s = p.state;
        p.on(1569, (c, body) -> {
            String rename = GetDeviceInfoReq.parseFrom(body).getRename();
            if (!rename.isEmpty()) s.name = rename;
            c.send(1570, deviceInfo(s, rename.isEmpty() ? 0 : 1));
        });
        p.on(1792, (c, body) -> c.send(1793, playInfo(s)));
        p.on(774, (c, body) -> c.send(775, GetVolumeInfoResp.newBuilder().setVolInfo(volume(s)).build()));
        p.every(2000, () -> p.pushAll(1793, playInfo(s)));
    }

    public static GetDeviceInfoResp deviceInfo(PlayerState s, int isRename) {
        return GetDeviceInfoResp.newBuilder().setUniqueSn(s.serial).setRename(s.name).setIpaddr("127.0.0.1")
                .setDeviceType(s.model).setSystemType("linux").setLanguage(s.language).setIsRename(isRename)
                .setVersionCode(s.version).setDacName("StandIn DAC").setXmosName("StandIn USB")
                .setOffice("http://127.0.0.1/").setRam(2).setUsage(1.5f).setTotal(32f).build();
    }

    public static GetPlayInfoResp playInfo(PlayerState s) {
        PlayerState.Song g = s.current();
        GetPlayInfoResp.Builder b = GetPlayInfoResp.newBuilder().setPlaystatus(s.status());
        if (g != null) b.setInfo(s.detail(g).setPosition(s.positionMs()));
        else if (s.inputPort > 0) b.setInfo(SongDetail.newBuilder().setInputPort(s.inputPort));
        return b.build();
    }

    public static VolumeInfo volume(PlayerState s) {
        return VolumeInfo.newBuilder().setMaxVol(s.maxVolume).setCurVol(s.volume).setLo(s.volumeLocked).build();
    }

    /** Push job 2071: the player's language changed (the app follows it). */
    public static void pushLanguage(StandInPlayer p, String key) {
        synchronized (p.state) { p.state.language = key; }
        p.pushAll(2071, NormalMessage.newBuilder().setType("language").setKey(key).build());
    }
}
