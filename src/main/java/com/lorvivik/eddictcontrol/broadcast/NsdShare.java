/*
 * Keeps one shared list of devices found by network service discovery and, when allowed,
 * reconnects to the saved device once it reappears. startSearchDevice builds an NsdHelper whose
 * callbacks send resolved and lost services to foundDevice and lostDevice. Those two methods
 * update deviceArray and notify the FindDelegate. tearDown empties the list and stops the helper,
 * so a later search starts from an empty list.
 */
package com.lorvivik.eddictcontrol.broadcast;

import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.netty.NettyShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NsdShare {
    private NsdHelper nsdHelper;
    /**
     * Devices seen in the current search. foundDevice adds an entry only when no equal entry is
     * already present; lostDevice and tearDown remove entries.
     */
    public List<NsdInfo> deviceArray = new ArrayList<>();
    private static NsdShare nsdShare = null;

    private FindDelegate delegate;
    /**
     * Gates automatic reconnection in foundDevice; while it is false, found devices are only
     * listed and reported.
     */
    private boolean isConnect = false;


    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * Creates the shared instance lazily with a double null check, so the lock is taken only while
     * the field is still null.
     */
    public static NsdShare getInstance() {
        if (nsdShare == null) {
            synchronized (NettyShare.class) {
                if (nsdShare == null) {
                    nsdShare = new NsdShare();
                }
            }
        }
        return nsdShare;
    }

    public void setDelegate(FindDelegate delegate) {
        this.delegate = delegate;
    }

    public void tearDown() {
        Log.e("TAG", "tearDown: 停止");
        deviceArray.clear();
        if (nsdHelper != null) {
            nsdHelper.tearDown();
        }
    }

    public void startSearchDevice() {
        Log.e("TAG", "tearDown: 开始搜索");
        // Each call replaces the helper reference, so tearDown acts only on the helper from the
        // most recent search.
        nsdHelper = new NsdHelper(SLCApplication.getAppContext(), "SlCas_");
        nsdHelper.setNsdDelegate(new NsdHelper.NsdDelegate() {


            public void resolveSuccess(NsdServiceInfo serviceInfo, int discoveryIndex) {
                //发现一台设备,且从中解析出设备信息
                nsdShare.foundDevice(serviceInfo, discoveryIndex);


            }


            // A failed resolve reaches neither the delegate nor the device list.
            public void resolveFail(NsdServiceInfo serviceInfo) {

            }

            public void lostDeviceInfo(NsdServiceInfo serviceInfo) {
                nsdShare.lostDevice(serviceInfo);
            }

            public void stopDiscover() {
                if (delegate != null) {
                    delegate.stopDiscover();
                }
            }

        });

    }

    /**
     * Builds an NsdInfo from the TXT attributes, reports it, and may reconnect to the saved
     * device. Every absent attribute, "Model" included, falls back to "".
     */
    private void foundDevice(NsdServiceInfo serviceInfo, int discoveryIndex) {
        int port = serviceInfo.getPort();
        serviceInfo.getHost();
        //解析
        byte[] model;
        byte[] uniqueSn;
        byte[] rename;
        byte[] ip;
        byte[] language;
        String ipStr;
        String uniqueStr = "";
        String model_str;
        String rename_str = "";
        String language_str = "";
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        model = attributes.get("Model");
        model_str = model != null ? new String(model) : "";
        uniqueSn = attributes.get("uniqueSn");
        rename = attributes.get("Rename");
        language = attributes.get("Language");
        ip = attributes.get("IP");
        if (uniqueSn != null) {
            uniqueStr = new String(uniqueSn);
        }
        if (rename != null) {
            rename_str = new String(rename);
        }
        if (language != null) {
            language_str = new String(language);
        }
        ipStr = "";
        if (ip != null) {
            ipStr = new String(ip);
        }
        NsdInfo nsdInfo = new NsdInfo();//解析出设备信息
        nsdInfo.castPort = port;
        // The device's own IP attribute wins. When it is absent or zero bytes long, ipStr stays ""
        // and the resolved host address is used instead.
        nsdInfo.ip = ipStr.length() == 0 ? serviceInfo.getHost().getHostAddress() : ipStr;
        nsdInfo.model = model_str;
        nsdInfo.name = serviceInfo.getServiceName();
        nsdInfo.uniqueSn = uniqueStr;
        nsdInfo.rename = rename_str;
        nsdInfo.language = language_str;
        // Moves the helper on to the next service for this discovery index before the result is
        // reported or listed.
        nsdHelper.parseNextServiceInfo(discoveryIndex);
        if (delegate != null) {
            delegate.findDevice(nsdInfo);
        }

        if (!deviceArray.contains(nsdInfo)) {
            deviceArray.add(nsdInfo);


        }
        Log.e("TAG", "tearDown: 搜索到设备name==" + nsdInfo.rename + " ip=" + nsdInfo.ip);
        // Reconnecting needs four checks to pass in turn: reconnecting enabled, no live
        // connection, at least one saved entry, and the first saved entry equal to this device.
        if (!isConnect) {
            return;
        }
        //不是当前连接设备时，要判断当前Channel是否为空，还要判断地址和unique
        if (NettyShare.getInstance().isConnected()) {
            //发送数据的channel不为空，则说明连接着
            return;
        }
        ArrayList<NsdInfo> dnsArray = NsdInfo.dnsArray();
        //没有保存地址，不需要连接
        if (dnsArray.size() == 0) {
            return;
        }
        NsdInfo saveInfo = dnsArray.get(0);
        boolean b = saveInfo.equals(nsdInfo);
        if (b) {

            //是否处于主动连接状态
            if (NettyShare.getInstance().nettyClient != null) {
                // Clears the client's reconnect flag before a direct connection to the found IP
                // starts.
                if (NettyShare.getInstance().nettyClient.isReconnect) {
                    //加入重连暂停
                    NettyShare.getInstance().nettyClient.isReconnect = false;
                }
            }

            //do连接
            Log.e("TAG", "foundDevice: beanIp=" + nsdInfo.ip + " beanUnique=" + nsdInfo.uniqueSn + " saveIp=" + saveInfo.ip + " connectUnique=" + saveInfo.uniqueSn);
            NettyShare.getInstance().connectIp(nsdInfo.ip);
        }
    }


    private void lostDevice(NsdServiceInfo serviceInfo) {

        // Only the service name is filled in, so how NsdInfo.equals compares records decides which
        // listed entry, if any, gets removed.
        NsdInfo nsdInfo = new NsdInfo();
        nsdInfo.name = serviceInfo.getServiceName();
        if (delegate != null) {
            delegate.lostDevice(nsdInfo);
        }
        //设备列表移除
        deviceArray.remove(nsdInfo);


    }

    /**
     * Callbacks for whoever owns the search: each found device, each lost device carrying only its
     * name, and the end of discovery.
     */
    public interface FindDelegate {
        void findDevice(NsdInfo nsdInfo);

        void lostDevice(NsdInfo nsdInfo);

        void stopDiscover();
    }
}
