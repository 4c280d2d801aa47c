/*
 * Discovers DNS-SD services of type _slcast._tcp. on the local network through NsdManager and
 * reports them to an NsdDelegate. The constructor builds the listener and lists, fetches
 * NsdManager, then starts discovery with a 5-second timer that calls the delegate's stopDiscover.
 * Found services whose name contains SlCast and differs from this device's serviceName are
 * recorded once by name and resolved; results come back through resolveSuccess with their list
 * index. Resolve failures with code 3 go to resolveFail, and lost services are removed from both
 * lists and reported. tearDown stops discovery if it is running.
 */
package com.lorvivik.eddictcontrol.broadcast;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：获取局域网下的设备
 */
public class NsdHelper {
    String TAG = this.getClass().getSimpleName();
    Context context;
    NsdManager nsdManager;
    NsdManager.ResolveListener resolveListener;
    NsdManager.DiscoveryListener discoveryListener;
    /**
     * Passed to discoverServices and compared against each found service's type.
     */
    String serviceType = "_slcast._tcp.";
    /**
     * This device's own name; services with this name are skipped both when found and when
     * resolved.
     */
    String serviceName;
    int port;
    /**
     * True from discoverServices until tearDown; tearDown only calls stopServiceDiscovery while it
     * is set.
     */
    private boolean isDiscover = false;
    /**
     * Found SlCast services in the order they were found; the indexes passed to resolveSuccess
     * refer to positions in this list.
     */
    List<NsdServiceInfo> nsdList;
    private Handler handler;

    public NsdHelper(Context context, String serviceName) {
        this.context = context;
        this.serviceName = serviceName;

        // The listener must exist before discoverServices hands it to NsdManager.
        initializeDiscoveryListener();
        // Both lists are created before discovery starts, since onServiceFound adds to them.
        castList = new ArrayList<>();

        nsdList = new ArrayList<>();
        // Only stores the port and fetches NsdManager; this must run before discoverServices,
        // which dereferences nsdManager.
        registerService(5354);
        discoverServices(5);
    }

    /**
     * Returns early unless discovery was started. An exception from stopServiceDiscovery is only
     * logged, and isDiscover is cleared either way.
     */
    public void tearDown() {
        if (nsdManager == null)
            return;
        if (!isDiscover)
            return;
        if (discoveryListener!=null){
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            }catch (Exception e){
                Log.e(TAG, "tearDown: eeeee=="+e.getLocalizedMessage());
            }
        }
        isDiscover = false;
    }

    /**
     * Names already recorded, used to skip repeated onServiceFound callbacks; kept in step with
     * nsdList.
     */
    List<String> castList;

    /**
     * 注册服务
     */
    public void registerService(int port) {
        this.port = port;
        nsdManager = ((NsdManager) context.getSystemService(Context.NSD_SERVICE));
    }

    /**
     * 发现服务
     */
    public void discoverServices(int time) {
        isDiscover = true;
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        // new Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one.
        if (handler == null)
            handler = new Handler();
        // The timer only notifies the delegate, after time * 1000 ms (5000 ms from the
        // constructor); NsdManager discovery keeps running until tearDown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nsdDelegate != null)
                    nsdDelegate.stopDiscover();
            }
        }, time * 1000);

    }

    /**
     * 发现监听器
     */

    public void initializeDiscoveryListener() {
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String regType) {
                Log.e(TAG, "Service discovery started");
            }

            // Only services whose type equals serviceType and whose name contains SlCast, other
            // than this device's own, are kept; all others fall through with no effect.
            @Override
            public void onServiceFound(NsdServiceInfo service) {
                // A service was found! Do something with it.

                if (!service.getServiceType().equals(serviceType)) {
                    // Service type is the string containing the protocol and
                    // transport layer for this service.
                } else if (service.getServiceName().equals(serviceName)) {
                    // The name of the service tells the user what they'd be
                    // connecting to.
                    Log.e(TAG, "Same machine: " + serviceName + " service=" + service);
                } else if (service.getServiceName().contains("SlCast")) {
                    // connect to the service and obtain serviceInfo
                    if (castList.contains(service.getServiceName()))
                        return;
                    // The name is recorded before resolving, so a repeat callback for it returns
                    // early; the new entry's index is nsdList.size()-1, so the third SlCast device
                    // gets index 2.
                    castList.add(service.getServiceName());
                    nsdList.add(service);
                    parseServer(service,nsdList.size()-1);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo service) {
                // When the network service is no longer available.
                // Internal bookkeeping code goes here.
                String name = service.getServiceName();
                // Removes the name and the first nsdList entry with that name, shifting later
                // entries down one position, then tells the delegate even if the service had never
                // been recorded.
                castList.remove(name);
                for (int i = 0; i < nsdList.size(); i++) {
                    NsdServiceInfo serviceInfo = nsdList.get(i);
                    if (serviceInfo.getServiceName().equals(name)){
                        nsdList.remove(serviceInfo);
                        break;
                    }
                }
                if (nsdDelegate!=null)
                    nsdDelegate.lostDeviceInfo(service);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                try {
                    // Stops discovery with this same listener after a failed start; any exception
                    // is only logged.
                    nsdManager.stopServiceDiscovery(this);
                } catch (Exception e) {
                    Log.e(TAG, "onStartDiscoveryFailed: err==="+e.getLocalizedMessage() );
                }
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                // Unlike the start-failure path, an exception thrown here is not caught.
                nsdManager.stopServiceDiscovery(this);
            }
        };
    }

    /**
     * Resolves the entry after index, or does nothing when it passes the end; for example, index 0
     * resolves nsdList.get(1).
     */
    public void parseNextServiceInfo(int index) {
        index += 1;
        if (index >= nsdList.size())
            return;
        NsdServiceInfo service = nsdList.get(index);
        parseServer(service, index);
    }

    /**
     * 解析服务
     */
    public void parseServer(NsdServiceInfo service, int index) {
        // Each call uses a new listener that captures index and hands it back unchanged in
        // resolveSuccess; if resolveService throws, the error is logged and the delegate is not
        // told.
        try {
            nsdManager.resolveService(service, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    // Only error code 3 reaches the delegate; other resolve failures are dropped.
                    if (nsdDelegate != null && errorCode==3) {
                        nsdDelegate.resolveFail(serviceInfo);
                    }
                }

                @Override
                public void onServiceResolved(NsdServiceInfo serviceInfo) {
                    if (serviceInfo.getServiceName().equals(serviceName)) {
                        // This IP address is mine.
                    } else {
                        if (nsdDelegate != null)
                            nsdDelegate.resolveSuccess(serviceInfo, index);
                    }
                }
            });
        }catch (Exception e){
            Log.e(TAG, "onServiceFound: error:"+e.getLocalizedMessage() );
        }
    }

    public interface NsdDelegate {
        public void resolveSuccess(NsdServiceInfo serviceInfo, int index);

        public void resolveFail(NsdServiceInfo serviceInfo);

        public void stopDiscover();

        public void lostDeviceInfo(NsdServiceInfo service);
    }

    /**
     * Every delegate call checks for null, so events before setNsdDelegate are lost, including the
     * stopDiscover timer if it fires first.
     */
    NsdDelegate nsdDelegate;

    public void setNsdDelegate(NsdDelegate nsdDelegate) {
        this.nsdDelegate = nsdDelegate;
    }
}
