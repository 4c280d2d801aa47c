// Small replacement for okhttputils (com.zhy.http.okhttp), because no registry serves it. Builds
// plain GET requests, hands them on to the served OkHttp and delivers callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /** Callers of the callbacks touch views, so every callback runs on the main thread. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
