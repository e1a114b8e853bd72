/*
 * Sends debug messages to logcat under one fixed tag, ZLog, which the tests read back.
 */
package fun.brariza.sdk;

import android.util.Log;

public class ZLog {
    private static final String TAG = "ZLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
