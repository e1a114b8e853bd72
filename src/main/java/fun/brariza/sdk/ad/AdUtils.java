/*
 * Runs work on the main thread through one Handler on the main Looper, either now or after a
 * delay. makeToast logs at once on the caller's thread, but the toast appears only when its post
 * runs, and NativeAdManager.application must be set by then.
 */
package fun.brariza.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ZLog;

public class AdUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void makeToast(final String text) {
        ZLog.log(text);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NativeAdManager.application, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runAfterOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
