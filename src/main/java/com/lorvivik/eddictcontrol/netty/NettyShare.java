/*
 * Holds the single device connection: one NettyClient to port 9527, the IP of the last successful
 * connection, and a device serial. The client's connection events are forwarded to one
 * NettyStatusDelegate. connectIp replaces and stops any previous client. When the current client
 * disconnects, it calls reconnect unless isDis is true. The static write helpers send through the
 * current client and then block the caller briefly, and getConnectDevice looks up the stored
 * serial in NsdInfo.dnsArray().
 */
package com.lorvivik.eddictcontrol.netty;

import android.os.SystemClock;
import android.util.Log;

import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.utils.KLog;

import java.util.ArrayList;

public class NettyShare {


    private static NettyShare nsdBean;
    /**
     * Null until the first connectIp call. While it is null, the write helpers, reconnect and
     * disConnect do nothing.
     */
    public NettyClient nettyClient;
    public NettyStatusDelegate delegate;
    /**
     * Read in onDisconnect. While it is true, a drop of the current client does not trigger
     * reconnect.
     */
    public boolean isDis = false;

    public static NettyShare getInstance() {
        if (nsdBean == null) {
            synchronized (NettyShare.class) {
                if (nsdBean == null) {
                    nsdBean = new NettyShare();
                }
            }
        }
        return nsdBean;
    }

    private String ipAddress, uniqueSn;

    /**
     * ipAddress is set only in onConnectSuccess, and only when a delegate is set. Before that,
     * this returns an empty string instead of null.
     */
    public static String getIp() {
        if (getInstance().ipAddress == null) {
            return "";
        } else {
            return getInstance().ipAddress;
        }
    }


    public static void setUniqueSn(String sn) {
        getInstance().uniqueSn = sn;
    }

    public static String getUniqueSn() {
        if (getInstance().uniqueSn == null) {
            return "";
        } else {
            return getInstance().uniqueSn;
        }
    }

    /**
     * Does nothing when already connected or when no client exists. Otherwise it marks the
     * existing client as reconnecting and asks it to reconnect with the arguments 3000 and 30000.
     */
    public void reconnect() {
        if (!isConnected()) {
            if (nettyClient != null) {
                Log.e("TAG", "reconnect: A");
                nettyClient.isReconnect = true;
                nettyClient.reconnect(3000, 30000);
            }
        }
    }

    public boolean isConnected() {
        boolean isConnect = false;
        if (nettyClient != null && nettyClient.isConnected()) {
            isConnect = true;
        }
        return isConnect;
    }

    public void setDelegate(NettyStatusDelegate delegate) {
        this.delegate = delegate;
    }

    public void connectIp(final String ip) {
        KLog.i("开始链接IP " + ip);
        // Skips reconnecting only when the same IP is already connected and a delegate is set. In
        // every other case a new client replaces the old one, and the old one is stopped here.
        if (nettyClient != null && ip.equals(nettyClient.getAddress())) {
            if (delegate != null && isConnected()) {
                return;
            }
        }
        // The old client is kept only long enough to be stopped after the replacement exists. The
        // final local client lets the disconnect handler recognise whether it still belongs to the
        // current client.
        NettyClient oldClient = nettyClient;
        nettyClient = new NettyClient(ip, 9527);
        final NettyClient client = nettyClient;
        if (oldClient != null) {
            oldClient.stop();
        }
        nettyClient.connect();
        nettyClient.setDelegate(new NettyClient.ConnectDelegate() {
            @Override
            public void onConnectSuccess(String msg) {
                if (delegate != null) {
                    // The IP is recorded only on success and only when a delegate is present, so
                    // getIp keeps the previous value otherwise.
                    ipAddress = ip;
                    delegate.onConnectSuccess(msg);
                }

            }

            @Override
            public void onConnectFailed(String msg) {
                Log.e("TAG", "onConnectFailed: 连接失败");
                if (delegate != null) {
                    delegate.onConnectFailed(msg);

                }
            }

            @Override
            public void onDisconnect(String msg) {
                Log.e("TAG", "onDisconnect: 连接丢失");
                if (delegate != null) {
                    delegate.onDisconnect(msg);
                }
                Log.e("TAG", "onDisconnect: isDis=" + isDis);
                // Automatic reconnect follows every disconnect of the current client unless isDis
                // is set, so isDis must be true before an intended disconnect to avoid reconnecting.
                if (!isDis && client == nettyClient)
                    reconnect();
            }
        });
    }


    public interface NettyStatusDelegate {
        void onConnectSuccess(String msg);

        void onConnectFailed(String msg);

        void onDisconnect(String msg);
    }


    /**
     * Builds a probe NsdInfo that carries only the stored serial and uses NsdInfo's equality to
     * find it among discovered devices. If there is no match, it falls back to the first
     * discovered entry. If nothing has been discovered, it returns the bare probe.
     */
    public static NsdInfo getConnectDevice() {
        NsdInfo provider = new NsdInfo();
        provider.uniqueSn = getUniqueSn();
        ArrayList<NsdInfo> dnsArray = NsdInfo.dnsArray();
        if (dnsArray.contains(provider)) {
            int index = dnsArray.indexOf(provider);
            if (index >= 0 && index <= dnsArray.size()) {
                provider = dnsArray.get(index);
            }
        } else {
            if (dnsArray.size() > 0) {
                provider = dnsArray.get(0);
            }
        }
        return provider;

    }

    /**
     * Sleeps 60 ms after every write, which blocks the calling thread and spaces consecutive
     * commands apart. A null client makes the call a no-op.
     */
    public static void write(int cmd, byte[] data) {
        if (getInstance().nettyClient == null) {
            return;
        }
        getInstance().nettyClient.writeData(cmd, data);
        SystemClock.sleep(60);
    }


    /**
     * Same as the two-argument write, but with no payload and a 20 ms pause after the command.
     */
    public static void write(int cmd) {
        if (getInstance().nettyClient == null) {
            return;
        }
        getInstance().nettyClient.writeData(cmd);
        SystemClock.sleep(20);
    }

    /**
     * Stops the client only when it is connected. It does not set isDis, so whether a reconnect
     * follows depends on what isDis already holds.
     */
    public static void disConnect() {
        if (!getInstance().isConnected()) {
            return;
        }
        getInstance().nettyClient.stop();
    }
}
