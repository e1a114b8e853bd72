/*
 * Lists the calls that NativeAdManager forwards one to one to its ZAdImpl, plus getActivity, which
 * NativeAdManager itself never calls. In GameActivity, appInit and init run before any ad call.
 */
package fun.brariza.sdk.ad;

import android.app.Activity;
import android.app.Application;

public interface ZAdInterface {
    void appInit(Application application);

    void preInit(Activity activity);

    void init(Activity activity);

    Activity getActivity();

    void jumpToSplash();

    void loadRewardedVideo();

    boolean rewardVideoReady();

    void showRewardedVideo(String rewardName);

    void showFullscreenAd();

    void showBanner();

    void showBannerNoDelay();

    void closeBanner();

    void showBannerIfNeeded();

    void hideBanner();

    void showInterstitial();

    void showInterstitialNoDelay();

    void closeInterstitial();

    void showNative();

    void showNative(int type);

    void showNative(float y, float height);

    void closeNative();

    void entryFromSplash();
}
