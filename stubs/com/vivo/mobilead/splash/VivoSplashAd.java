// Stand-in for the vivo ad SDK (not served): a splash ad from a network that fills every request.
// It shows a plain placeholder in the given container, presents on the main looper and is
// dismissed three seconds later; a test plays other answers through last.listener.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class VivoSplashAd {
    public static VivoSplashAd last;
    public final SplashAdListener listener;
    private final Activity activity;
    private final ViewGroup container;

    public VivoSplashAd(Activity activity, ViewGroup container, SplashAdParams params, SplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        last = this;
    }

    public void loadAd() {
        TextView adView = new TextView(activity);
        adView.setText("Splash");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFFE64A19);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, 3000);
    }
}
