// Stand-in for the vivo ad SDK (not served): a banner from a network that fills every request.
// Its view is a plain placeholder with a word; its answers arrive on the main looper, and a test
// plays other answers through last.listener.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    public static VivoBannerAd last;
    public final IAdListener listener;
    private final Activity activity;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        last = this;
    }

    public View getAdView() {
        TextView adView = new TextView(activity);
        adView.setText("Banner");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF1976D2);
        adView.setPadding(120, 30, 120, 30);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
        return adView;
    }

    public void destroy() {
        destroyed = true;
    }
}
