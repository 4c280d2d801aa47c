// Stand-in for the network music player, used to run and test the app: what the LAN's mDNS would
// do for it. Robolectric's NsdManager shadow only records the app's listeners; this answers them
// as the player's "_slcast._tcp." service. Call it on the main looper thread (the test thread).
package standin;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class NsdStandIn {
    public static final String TYPE = "_slcast._tcp.", NAME = "SlCast-StandIn";
    private static final Set<NsdManager.ResolveListener> answered = Collections.newSetFromMap(new WeakHashMap<>());

    private NsdStandIn() { }

    /**
     * Reports the player to every discovery the app runs for TYPE, then answers the resolves the app
     * asked for with 127.0.0.1, the player's port and the TXT record. Returns how many were found.
     */
    public static int announce(Context context, StandInPlayer player) {
        ShadowNsdManager nsd = Shadows.shadowOf((NsdManager) context.getSystemService(Context.NSD_SERVICE));
        List<NsdManager.DiscoveryListener> found = nsd.getDiscoveryListeners(TYPE);
        if (found == null) return 0;
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(NAME);
        info.setServiceType(TYPE);
        // Listeners hear of the player inline, before announce returns; a real NsdManager calls
        // them later, from its own thread.
        for (NsdManager.DiscoveryListener l : found) l.onServiceFound(info);
        List<NsdManager.ResolveListener> resolves = nsd.getResolveListeners(info);
        if (resolves == null) return found.size();
        for (NsdManager.ResolveListener r : resolves) {
            if (!answered.add(r)) continue;
            NsdServiceInfo done = new NsdServiceInfo();
            done.setServiceName(NAME);
            done.setServiceType(TYPE);
            done.setHost(InetAddress.getLoopbackAddress());
            done.setPort(player.getPort());
            PlayerState s = player.state;
            synchronized (s) {
                done.setAttribute("Model", s.model);
                done.setAttribute("uniqueSn", s.serial);
                done.setAttribute("Rename", s.name);
                done.setAttribute("Language", s.language);
            }
            done.setAttribute("IP", "127.0.0.1");
            r.onServiceResolved(done);
        }
        return found.size();
    }
}
