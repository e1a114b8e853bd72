/*
 * Exposes the ad module as static calls that each forward to one shared ZAdImpl, adding nothing
 * except that appInit and init first store the Application and Activity in public static fields
 * for other classes to read; AdUtils.makeToast, for one, uses the Application as its toast
 * context. The game calls appInit and then init, as GameActivity does. The rewarded, banner,
 * interstitial, native and splash calls then act on whatever state ZAdImpl built during init.
 */
package fun.brariza.sdk;

import android.app.Activity;
import android.app.Application;

import fun.brariza.sdk.ad.ZAdInterface;
import fun.brariza.sdk.ad.impl.ZAdImpl;

/**
 * The module's entry. The game's Java side calls appInit and init; its script calls the rest,
 * which are static because the Cocos and Laya script bridges only call static methods.
 */
public class NativeAdManager {
    public static Application application;
    public static Activity activity;
    /**
     * Never assigned in this class; the tests show ZAdImpl's checkAndLoadRewardedVideoAd loads
     * nothing until a caller sets it.
     */
    public static String uniqueAdId;

    /**
     * Created when NativeAdManager is first initialized, so every static call reaches this one
     * instance, whoever makes it.
     */
    private static final ZAdInterface adImpl = new ZAdImpl();

    public static void appInit(Application application) {
        NativeAdManager.application = application;
        adImpl.appInit(application);
    }

    public static void preInit(Activity activity) {
        adImpl.preInit(activity);
    }

    public static void init(Activity activity) {
        NativeAdManager.activity = activity;
        adImpl.init(activity);
    }

    public static void jumpToSplash() {
        adImpl.jumpToSplash();
    }

    public static void loadRewardedVideo() {
        adImpl.loadRewardedVideo();
    }

    public static boolean rewardVideoReady() {
        return adImpl.rewardVideoReady();
    }

    public static void showRewardedVideo(String rewardName) {
        adImpl.showRewardedVideo(rewardName);
    }

    public static void showFullscreenAd() {
        adImpl.showFullscreenAd();
    }

    public static void showBanner() {
        adImpl.showBanner();
    }

    public static void showBannerNoDelay() {
        adImpl.showBannerNoDelay();
    }

    public static void closeBanner() {
        adImpl.closeBanner();
    }

    public static void showBannerIfNeeded() {
        adImpl.showBannerIfNeeded();
    }

    public static void hideBanner() {
        adImpl.hideBanner();
    }

    public static void showInterstitial() {
        adImpl.showInterstitial();
    }

    public static void showInterstitialNoDelay() {
        adImpl.showInterstitialNoDelay();
    }

    public static void closeInterstitial() {
        adImpl.closeInterstitial();
    }

    public static void showNative() {
        adImpl.showNative();
    }

    public static void showNative(int type) {
        adImpl.showNative(type);
    }

    public static void showNative(float y, float height) {
        adImpl.showNative(y, height);
    }

    public static void closeNative() {
        adImpl.closeNative();
    }

    public static void entryFromSplash() {
        adImpl.entryFromSplash();
    }
}
