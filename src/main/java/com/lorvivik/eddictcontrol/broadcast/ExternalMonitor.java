/*
 * Single process-wide connectivity broadcast receiver. register and unregister attach and detach
 * the one static instance for CONNECTIVITY_ACTION, guarded by the isRegist flag. Each delivered
 * broadcast reads the active NetworkInfo and passes it to the single delegate set through
 * setNetworkChangeDelegate.
 */
package com.lorvivik.eddictcontrol.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvivik.eddictcontrol.SLCApplication;

public class ExternalMonitor extends BroadcastReceiver {

    /**
     * The only instance; register, unregister and getInstance all use it, so a delegate set on it
     * is the one that broadcasts reach.
     */
    private static final ExternalMonitor instance = new ExternalMonitor();

    private NetworkChangeDelegate networkChangeDelegate;

    private ConnectivityManager cm = null;

    /**
     * Does nothing when the receiver is not registered, which avoids the IllegalArgumentException
     * that unregisterReceiver throws for a receiver that is not registered.
     */
    public static void unregister(Context context) {
        if (!isRegist){
            return;
        }
        context.unregisterReceiver(instance);
        isRegist = false;
    }

    /**
     * isRegist prevents registering the same receiver twice. This method sets it, and
     * unregister clears it.
     */
    public static void register(Context context) {
        if (isRegist){
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(instance, filter);
        isRegist = true;
    }
    public static boolean isRegist = false;

    public static ExternalMonitor getInstance(){
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // Fetched from the application context on the first broadcast and reused for later
                // ones.
                if (cm == null){
                    cm = (ConnectivityManager) SLCApplication.getAppContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                // Broadcasts that arrive before a delegate is set are dropped; activeNetworkInfo
                // is null when no network is active.
                if (networkChangeDelegate != null) {
                    networkChangeDelegate.change(activeNetworkInfo);
                }
                break;
        }
    }

    public interface NetworkChangeDelegate {
        void change(NetworkInfo activeNetworkInfo);
    }

    public void setNetworkChangeDelegate(NetworkChangeDelegate networkChangeDelegate) {
        this.networkChangeDelegate = networkChangeDelegate;
    }

}
