// Stand-in for the network music player, used to run and test the app: its network sources. The
// player, not the phone, speaks SMB and UPnP; here the servers it can reach are its own state: SMB
// hosts by address (account, shares with folders and files) and UPnP media servers (a content tree,
// online or not), the server list it last found, and the servers the user added or saved a login for.
package standin;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.*;
import standin.PlayerState.Song;

import java.util.*;

public final class NasReplies {
    private NasReplies() { }

    /** An SMB host the player can reach: its account (empty = guests allowed) and its files as share/folder/file paths. */
    public static class Host {
        public String name, user = "", pass = "";
        public final List<String> files = new ArrayList<>();
    }

    /** A UPnP media server: a container tree, id → children (containers and tracks). */
    public static class Upnp {
        /** ip is where its description is served, host:port. */
        public String name, udn, ip;
        public boolean online = true;
        public final Map<String, List<SmbInfo>> tree = new LinkedHashMap<>();
    }

    public static class NasState {
        public final Map<String, Host> hosts = new LinkedHashMap<>();
        public final List<Upnp> upnp = new ArrayList<>();
        /** Servers the user added (from 1), with the login they carry. */
        public final List<SmbInfo> added = new ArrayList<>();
        /** Logins remembered for found servers, by udn. */
        public final Map<String, String[]> saved = new HashMap<>();
        /** The list of the last search (2073 answers it). */
        public List<SmbInfo> lastFound = new ArrayList<>();
    }

    private static final Map<PlayerState, NasState> STATES = new WeakHashMap<>();

    public static NasState of(PlayerState s) {
        synchronized (STATES) { return STATES.get(s); }
    }

    public static NasState install(StandInPlayer p) {
        PlayerState s = p.state;
        NasState n = new NasState();
        synchronized (STATES) { STATES.put(s, n); }
        // The loopback host shares the library's music, for one account; a UPnP server offers it by
        // artist and album, and a second one is switched off.
        Host h = new Host();
        h.name = "StandIn-NAS";
        h.user = "listener";
        h.pass = "harbor";
        for (Song g : s.library) h.files.add("Music/" + g.artist + "/" + g.album + "/" + g.path.substring(g.path.lastIndexOf('/') + 1));
        n.hosts.put("127.0.0.1", h);
        Upnp u = new Upnp();
        u.name = "StandIn Media Server";
        u.udn = "uuid:standin-media-1";
        u.ip = "127.0.0.1:49152";
        for (Song g : s.library) {
            String artist = "0$" + g.artistId, album = artist + "$" + g.albumId;
            if (!u.tree.containsKey(artist)) child(u, "0", artist, g.artist, 1, "");
            if (!u.tree.containsKey(album)) child(u, artist, album, g.album, 1, g.artist);
            child(u, album, album + "$" + g.id, g.title, 2, g.artist);
        }
        n.upnp.add(u);
        Upnp off = new Upnp();
        off.name = "Attic Media Server";
        off.udn = "uuid:standin-media-2";
        off.ip = "127.0.0.1:49153";
        off.online = false;
        n.upnp.add(off);
        n.lastFound = found(n);

        p.on(2073, (c, b) -> c.send(1833, list(n.lastFound)));
        p.on(1832, (c, b) -> {
            n.lastFound = found(n);
            c.send(1833, list(n.lastFound));
        });
        p.on(1836, (c, b) -> {
            SmbInfo r = AddSmbDeviceReq.parseFrom(b).getSmbInfo();
            boolean dup = n.added.stream().anyMatch(a -> a.getUdn().equals(r.getUdn()));
            if (!dup) n.added.add(r.toBuilder().setFrom(1).setType(445).build());
            c.send(1837, AddSmbDeviceResp.newBuilder().setStatus(dup ? "false" : "true").build());
        });
        p.on(1840, (c, b) -> {
            SmbInfo r = DelSmbDeviceReq.parseFrom(b).getSmbInfo();
            boolean gone = n.added.removeIf(a -> a.getUdn().equals(r.getUdn()));
            n.lastFound.removeIf(a -> a.getFrom() == 1 && a.getUdn().equals(r.getUdn()));
            c.send(1841, DelSmbDeviceResp.newBuilder().setStatus(gone ? "true" : "false").build());
        });
        p.on(1842, (c, b) -> c.send(1843, enterSmb(n, GetEnterSmbReq.parseFrom(b))));
        p.on(1846, (c, b) -> {
            SmbInfo r = GetStartUpnpReq.parseFrom(b).getSmbInfo();
            Upnp srv = upnp(n, r.getUdn());
            int count = srv == null || !srv.online ? -1 : srv.tree.getOrDefault(id(r), Collections.emptyList()).size();
            c.send(1847, GetStartUpnpResp.newBuilder().setCount(count).setSmbInfo(r.toBuilder().setMId(id(r))).build());
        });
        p.on(1844, (c, b) -> {
            SmbInfo r = GetEnterUpnpReq.parseFrom(b).getSmbInfo();
            Upnp srv = upnp(n, r.getUdn());
            GetEnterUpnpResp.Builder out = GetEnterUpnpResp.newBuilder().setUniqueName(r.getUdn() + "_" + r.getName());
            if (srv != null && srv.online) out.addAllItems(srv.tree.getOrDefault(id(r), Collections.emptyList()));
            c.send(1845, out.build());
        });
        return n;
    }

    static void child(Upnp u, String parent, String id, String name, int type, String artist) {
        u.tree.computeIfAbsent(parent, k -> new ArrayList<>()).add(SmbInfo.newBuilder().setName(name).setTitle(name)
                .setArtist(artist).setUdn(u.udn).setMId(id).setPId(parent).setType(type).build());
        if (type == 1) u.tree.put(id, new ArrayList<>());
    }

    static String id(SmbInfo r) {
        return r.getMId().isEmpty() ? "0" : r.getMId();
    }

    static Upnp upnp(NasState n, String udn) {
        for (Upnp u : n.upnp) if (u.udn.equals(udn)) return u;
        return null;
    }

    static String ipOf(String ip) {
        return ip.startsWith("smb://") ? ip.substring(6) : ip;
    }

    /** A search: the SMB hosts and the UPnP servers that answer, and the servers the user added. */
    static List<SmbInfo> found(NasState n) {
        List<SmbInfo> out = new ArrayList<>(n.added);
        for (Map.Entry<String, Host> e : n.hosts.entrySet()) {
            String udn = "smb://" + e.getKey();
            String[] login = n.saved.getOrDefault(udn, new String[]{"", ""});
            out.add(SmbInfo.newBuilder().setName(e.getValue().name).setTitle(e.getValue().name).setIp(e.getKey()).setUdn(udn)
                    .setType(445).setSave(login[0].isEmpty() ? 0 : 1).setAuto(login[0].isEmpty() ? 0 : 1)
                    .setUsername(login[0]).setPassword(login[1]).build());
        }
        for (Upnp u : n.upnp) if (u.online)
            out.add(SmbInfo.newBuilder().setName(u.name).setTitle(u.name).setIp(u.ip).setUdn(u.udn).setMId("0").setType(0).build());
        return out;
    }

    static GetSmbListResp list(List<SmbInfo> items) {
        return GetSmbListResp.newBuilder().setUniqueName("UPNP_DATA").addAllItems(items).build();
    }

    /**
     * Opens a server (type 445: its shares) or a folder (type 3: what lies right under it). The login
     * is the one sent when need_password is set, else the one saved or added for the server; a
     * server whose address answers nothing fails like a wrong login.
     */
    static GetEnterSmbResp enterSmb(NasState n, GetEnterSmbReq r) {
        SmbInfo q = r.getSmbInfo();
        GetEnterSmbResp.Builder out = GetEnterSmbResp.newBuilder().setUniqueName(q.getUdn() + "_" + q.getName());
        String rest = q.getUdn().startsWith("smb://") ? q.getUdn().substring(6) : q.getUdn();
        String ip = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : ipOf(rest);
        String dir = rest.contains("/") ? rest.substring(rest.indexOf('/') + 1) : "";
        Host host = n.hosts.get(ip);
        String server = "smb://" + ip;
        String[] login = {q.getUsername(), q.getPassword()};
        if (!r.getNeedPassword()) {
            SmbInfo added = n.added.stream().filter(a -> a.getUdn().equals(server)).findFirst().orElse(null);
            login = added != null ? new String[]{added.getUsername(), added.getPassword()}
                    : n.saved.getOrDefault(server, new String[]{"", ""});
        }
        if (host == null || !(host.user.isEmpty() || host.user.equals(login[0]) && host.pass.equals(login[1])))
            return out.setIsSuccess(false).build();
        if (r.getNeedPassword() && q.getType() == 445) {
            if (q.getAuto() == 1) n.saved.put(server, login);
            else n.saved.remove(server);
        }
        TreeMap<String, SmbInfo> items = new TreeMap<>();
        for (String f : host.files) {
            if (!dir.isEmpty() && !f.startsWith(dir + "/")) continue;
            String sub = dir.isEmpty() ? f : f.substring(dir.length() + 1);
            int cut = sub.indexOf('/');
            String name = cut < 0 ? sub : sub.substring(0, cut);
            String udn = server + "/" + (dir.isEmpty() ? "" : dir + "/") + name;
            items.putIfAbsent((cut < 0 ? "1" : "0") + name, SmbInfo.newBuilder().setName(name).setTitle(name).setIp(ip)
                    .setUdn(udn).setPId(q.getUdn()).setType(cut < 0 ? 4 : 3).setUsername(login[0]).setPassword(login[1]).build());
        }
        return out.setIsSuccess(true).addAllItems(items.values()).build();
    }
}
