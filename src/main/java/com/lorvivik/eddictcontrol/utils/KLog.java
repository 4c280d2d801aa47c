package com.lorvivik.eddictcontrol.utils;

import android.util.Log;

/**
 * Logger. The forms without a tag log under the calling class, and the forms without a message log
 * the calling method's name.
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";

    public static void i() {
        Log.i(callerTag(), callerMethod());
    }

    public static void i(String msg) {
        Log.i(callerTag(), String.valueOf(msg));
    }

    public static void e() {
        Log.e(callerTag(), callerMethod());
    }

    public static void e(String msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(callerTag(), String.valueOf(msg));
    }

    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] caller(), [1] callerTag()/callerMethod(), [2] KLog.x(), [3] the app's code
        return stack.length > 3 ? stack[3] : null;
    }

    private static String callerTag() {
        StackTraceElement element = caller();
        if (element == null) return DEFAULT_TAG;
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    private static String callerMethod() {
        StackTraceElement element = caller();
        return element == null ? "" : element.getMethodName() + "()";
    }
}
