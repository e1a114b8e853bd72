/*
 * Shows a splash ad full screen in a bare FrameLayout and leaves once the ad ends. Dismissal and a
 * failed load both call finish, which returns to the activity beneath, while a successful show
 * only toasts. Each event is logged and toasted through AdUtils.makeToast.
 */
package fun.brariza.sdk.ad.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;

/**
 * Shows the splash ad and finishes, back to the game, when the ad is dismissed or none is served.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout splashContainer = new FrameLayout(this);
        setContentView(splashContainer);

        SplashAdParams.Builder builder = new SplashAdParams.Builder(AdConstants.VIVO_SPLASH_POS_ID);
        new VivoSplashAd(this, splashContainer, builder.build(), new SplashAdListener() {
            @Override
            public void onADPresent() {
                AdUtils.makeToast("开屏广告展示成功");
            }

            @Override
            public void onADDismissed() {
                AdUtils.makeToast("开屏广告关闭");
                finish();
            }

            @Override
            public void onNoAD(AdError adError) {
                // onNoAD must finish too, or a failed load would leave the player on an empty
                // screen.
                AdUtils.makeToast("开屏广告加载失败：" + adError.getErrorMsg());
                finish();
            }
        }).loadAd();
    }
}
