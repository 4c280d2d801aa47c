// Stand-in for Bugly crash reporting, because the real SDK sends reports to its vendor's public
// server. Here nothing is installed or sent: crashes go to the platform's default handler and stay
// on the device.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
