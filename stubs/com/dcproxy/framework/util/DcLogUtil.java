/*
 * Stand-in for the framework's log, written to android.util.Log.
 */
package com.dcproxy.framework.util;

import android.util.Log;

public class DcLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e("DcLogUtil", msg);
    }
}
