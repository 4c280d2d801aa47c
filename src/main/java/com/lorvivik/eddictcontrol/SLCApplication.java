/*
 * Application subclass that sets up process-wide services when the app starts: MMKV storage,
 * default preferences, crash reporting and activity lifecycle callbacks. Its static helpers reach
 * the single instance stored in onCreate and send work either to a two-thread low-priority pool or
 * to a main-thread Handler. They also apply a saved locale to a Context's resources and check the
 * active network transport, showing a toast when that check fails. A lifecycle callback counts
 * started minus stopped activities for isForeground. Once the privacy flag is stored, the class
 * registers the connectivity receiver and, as its delegate, records the current network kind in
 * networkType.
 */
package com.lorvivik.eddictcontrol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.lorvivik.eddictcontrol.broadcast.ExternalMonitor;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.MultiLanguageUtils;
import com.lorvivik.eddictcontrol.utils.NetUtils;
import com.lorvivik.eddictcontrol.utils.SPUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SLCApplication extends Application implements ExternalMonitor.NetworkChangeDelegate {
    /**
     * Set in onCreate; static helpers that dereference it (getAppResources, runBackground,
     * removeTask, the network checks) throw NullPointerException if called before then, and
     * getAppContext returns null.
     */
    private static volatile SLCApplication instance;

    /**
     * Default SharedPreferences holding the set_locale key; filled in onCreate, and lazily by
     * setLocale if still null.
     */
    private static SharedPreferences mSettings;

    public final static String TAG = "SL/SLApplication";

    private static SimpleArrayMap<String, WeakReference<Object>> sDataMap = new SimpleArrayMap<>();

    // background threads run with the lowest priority
    public final static ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };;

    /**
     * Number of activities started minus those stopped, kept by sActivityCbListener; any value
     * above zero means at least one activity is visible.
     */
    private static int sActivitiesCount = 0;

    /**
     * Core and maximum size both come to 2 (Math.min(5, 2) is 2), and the LinkedBlockingQueue is
     * unbounded, so at most two tasks run at once and the rest wait in arrival order.
     */
    private final ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(
            Math.min(5, 2) /* corePoolSize */,
            2 /* maximumPoolSize */,
            10 /* idle thread live time(s) */, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), THREAD_FACTORY);
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate() {
        // Assigned before anything else, so later steps such as startMonitor and the receiver's
        // getAppContext call can already reach the instance.
        instance = this;
        super.onCreate();
        // MMKV must be initialized before NsdInfo's list helpers call MMKV.defaultMMKV().
        MMKV.initialize(this);
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        registerActivityLifecycleCallbacks(sActivityCbListener);
        // Monitoring only starts here if privacy consent is already stored; otherwise startMonitor
        // has to be called again later, and register's isRegist guard keeps a repeat call from
        // registering twice.
        startMonitor();
        registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks);
    }

    /**
     * Reads is_privacy_policy (default false) and, only when it is true, registers the shared
     * ExternalMonitor and makes this application its delegate, so that change() receives each
     * connectivity broadcast.
     */
    public void startMonitor() {
        boolean result = (boolean) SPUtils.get(this, "is_privacy_policy", false);
        if (result){
            ExternalMonitor.register(this);
            ExternalMonitor monitor = ExternalMonitor.getInstance();
            monitor.setNetworkChangeDelegate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the app-chosen language from set_locale again to the application's own resources
        // after the system configuration changes.
        setLocale(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static SharedPreferences getSettings() {
        return mSettings;
    }

    /**
     * Runs the task inline when already off the main thread and queues it on the pool only when
     * called from the main thread, so a caller on a worker thread blocks until the task finishes.
     */
    public static void runBackground(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
        } else {
            instance.mThreadPool.execute(runnable);
        }
    }

    /**
     * On the main thread the runnable runs synchronously before this returns; from any other
     * thread it is posted and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            instance.mHandler.post(runnable);
        }
    }

    /**
     * The delay only applies off the main thread; on the main thread the runnable runs at once and
     * delaytime is ignored.
     */
    public static void runOnMainThreadDelay(Runnable runnable, long delaytime){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            instance.mHandler.postDelayed(runnable, delaytime);
        }
    }

    /**
     * Returns true only if the runnable was still waiting in the pool's queue; it returns false
     * once the task is running or done, or when runBackground ran it inline on a worker thread.
     */
    public static boolean removeTask(Runnable runnable) {
        return instance.mThreadPool.remove(runnable);
    }

    /**
     * Maps set_locale to a Locale and writes it into the given context's configuration. For
     * example, "zh-TW" gives Traditional Chinese, "zh-HK" falls into the zh branch as
     * Locale.CHINA, "pt-BR" keeps its region, any code starting with bn becomes bn-IN, "auto" (the
     * default when unset) takes the system locale, and "fr-CA" is cut at the dash to plain "fr".
     */
    public static void setLocale(Context context) {
        Locale locale;
        if (mSettings == null) {
            mSettings = PreferenceManager.getDefaultSharedPreferences(instance);
        }
        String localeCode = mSettings.getString("set_locale", "auto");
        if (localeCode.equals(""))
            return;

        if (localeCode.equals("zh-TW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (localeCode.startsWith("zh")) { // zh, zh-CN
            locale = Locale.CHINA;
        } else if (localeCode.equals("pt-BR")) {
            locale = new Locale("pt", "BR");
        } else if (localeCode.equals("bn-IN") || localeCode.startsWith("bn")) { // bn, in
            locale = new Locale("bn", "IN");// 默认印度孟加拉语
        } else if (localeCode.equals("auto")) {
            locale = Resources.getSystem().getConfiguration().locale;
        } else {
            if (localeCode.contains("-")) {
                localeCode = localeCode.substring(0, localeCode.indexOf('-'));
            }
            locale = new Locale(localeCode);
        }

        //应用语言设置
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // The Resources object is changed in place, so callers pass the context whose resources
        // they display; onConfigurationChanged passes the application itself.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static boolean isForeground() {
        return sActivitiesCount > 0;
    }

    /**
     * Only onStart and onStop do anything, incrementing and decrementing sActivitiesCount; the
     * other callbacks are empty.
     */
    private static Application.ActivityLifecycleCallbacks sActivityCbListener = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sActivitiesCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sActivitiesCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Stays 0 until the monitor delivers a broadcast, which can only happen after startMonitor has
     * registered it; connected types other than mobile and wifi also map to 0.
     */
    public int networkType = 0;    //   0:无   1：移动网络  2：wifi
    /**
     * Called by ExternalMonitor on each connectivity broadcast with the active NetworkInfo, which
     * is null when no network is active.
     */
    @Override
    public void change(NetworkInfo activeNetworkInfo) {
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = 1;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = 2;
            }else {
                networkType = 0;
            }
        } else {
            networkType = 0;
        }

        // When the type check ends at 0 but NetUtils still reports a non-empty local IP, the
        // connection is counted as wifi; for example, a connected network of another type with a
        // local address ends up as 2.
        if (NetUtils.getLocalIPAddress().length() > 0 &&
                networkType == 0){
            Log.e(TAG, "change: 网络问题");
            networkType = 2;
        }
        Log.e(TAG, "change: networkType="+networkType);
    }

    /**
     * Returns true only when the active network has the wifi transport and not cellular. No active
     * network, cellular or any other transport returns false and posts the no_network toast on the
     * main thread.
     */
    public static boolean isNetworkConnect(){
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final Network network = cm.getActiveNetwork();
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        boolean status = false;
        if (networkCapabilities != null){
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                status = false;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                status = true;
            }
        }
        if (!status)
            runOnMainThread(() -> ToastUtil.showToast(getAppContext(), getAppResources().getString(R.string.no_network)));
        return status;
    }

    /**
     * Makes the same transport decision as isNetworkConnect but logs which transport it saw and
     * toasts network_tip instead of no_network.
     */
    public static boolean isWifiConnect(){
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final Network network = cm.getActiveNetwork();
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        // Starts as true so the wifi branch needs no assignment; every other branch sets it to
        // false.
        boolean status = true;
        if (networkCapabilities == null) {
            KLog.w("请打开网络");
            status =  false;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            KLog.w("当前使用移动网络");
            status =  false;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            KLog.w("当前使用WIFI网络");
        } else {
            status = false;
        }
        if (!status)
            runOnMainThread(() -> ToastUtil.showToast(getAppContext(), getAppResources().getString(R.string.network_tip)));
        return status;
    }
}
