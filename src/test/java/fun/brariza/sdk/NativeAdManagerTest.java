/*
 * Checks the module from outside. Each test starts GameActivity, calls NativeAdManager as a game
 * script would, and reads what the stub vivo, Cocos and Laya classes recorded in their static
 * fields (last, inventory, scripts) and what the two ad containers hold. Timing is pinned by
 * idling to just before a delay and then to it, such as 4900 and then 5000 ms. resetNetwork clears
 * the static records before each test, so ads and scripts left by an earlier test can't satisfy a
 * later assertion.
 */
package fun.brariza.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.impl.SplashActivity;
import fun.brariza.sdk.ad.impl.ZAdImpl;
import layaair.game.browser.ConchJNI;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {
    /**
     * The scripts sent to both engines after a rewarded video: true for a full view, false for an
     * early close. The tests match them with contains, so other text may surround them.
     */
    private static final String FULL_VIEW = "window[\"NativeAdCallback\"](true)";
    private static final String EARLY_CLOSE = "window[\"NativeAdCallback\"](false)";

    private GameActivity game;

    @Before
    public void resetNetwork() {
        VivoVideoAd.last = null;
        VivoBannerAd.last = null;
        VivoInterstitialAd.last = null;
        VivoNativeAd.inventory.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        ConchJNI.scripts.clear();
        // Cleared as well, since checkAndLoadRewardedVideoAd holds its load until this is set, and
        // a value left by an earlier test would skip the wait.
        NativeAdManager.uniqueAdId = null;
    }

    private void start(String... permissions) {
        // Permissions must be granted before setupActivity, because init decides at startup
        // whether to preload; one missing permission means no preloads at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        game = Robolectric.setupActivity(GameActivity.class);
        // Runs anything init posted with no delay before the test goes on.
        idle(0);
    }

    private void startGranted() {
        start(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartInitsTheAdSdkHotSplashAndUnionSdk() {
        // appInit passes the media id and splash position id to VivoAdManager and the app id to
        // VivoUnionSDK.
        startGranted();
        assertSame(game.getApplication(), NativeAdManager.application);
        assertEquals(AdConstants.VIVO_MEDIA_ID, VivoAdManager.getInstance().mediaId);
        assertEquals(AdConstants.VIVO_SPLASH_POS_ID, VivoAdManager.getInstance().hotSplashPosId);
        assertEquals(AdConstants.VIVO_APP_ID, VivoUnionSDK.appId);
    }

    @Test
    public void activityStartPreloadsTheRewardedVideoAndAHiddenBanner() {
        startGranted();
        assertSame(game, NativeAdManager.activity);
        assertTrue(NativeAdManager.rewardVideoReady());
        assertEquals(1, game.adContainer(0).getChildCount());
        // The banner is built during init but kept INVISIBLE; the native container stays empty
        // until showNative.
        assertEquals(View.INVISIBLE, game.adContainer(0).getVisibility());
        assertEquals(0, game.adContainer(1).getChildCount());
    }

    @Test
    public void activityStartWithAPermissionMissingPreloadsNothing() {
        // Only WRITE_EXTERNAL_STORAGE is missing, and that alone stops both preloads.
        start(Manifest.permission.READ_PHONE_STATE);
        assertNull(VivoVideoAd.last);
        assertNull(VivoBannerAd.last);
        assertEquals(0, game.adContainer(0).getChildCount());
    }

    @Test
    public void rewardedScriptIsTrueAfterAFullViewAndFalseAfterAnEarlyClose() {
        startGranted();
        NativeAdManager.showRewardedVideo("coins");
        idle(0);
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.get(0).contains(FULL_VIEW));
        assertTrue(ConchJNI.scripts.get(0).contains(FULL_VIEW));
        // Showing uses up the loaded video; a new one is ready 5000 ms later.
        assertFalse(NativeAdManager.rewardVideoReady());
        idle(5000);
        assertTrue(NativeAdManager.rewardVideoReady());

        VivoVideoAd closed = VivoVideoAd.last;
        // Closing the current ad through its listener sends the early-close script to both engines
        // at once, with no idle needed.
        closed.listener.onVideoClose(3);
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.get(1).contains(EARLY_CLOSE));
        assertTrue(ConchJNI.scripts.get(1).contains(EARLY_CLOSE));
        // The reload comes 5000 ms after the close: not at 4900 ms, but by 5000 ms, when a new
        // VivoVideoAd replaces the closed one.
        idle(4900);
        assertSame(closed, VivoVideoAd.last);
        idle(100);
        assertNotSame(closed, VivoVideoAd.last);
    }

    @Test
    public void failedRewardedLoadClearsReadinessAndLoadsAgainAfterTenSeconds() {
        startGranted();
        // A failed load clears readiness at once and retries after 10000 ms, twice the delay used
        // after a show or a close.
        VivoVideoAd.last.listener.onAdFailed("no fill");
        assertFalse(NativeAdManager.rewardVideoReady());
        idle(9900);
        assertFalse(NativeAdManager.rewardVideoReady());
        idle(100);
        assertTrue(NativeAdManager.rewardVideoReady());
    }

    @Test
    public void showingRewardedWithNothingLoadedToastsAndLoadsAfterFiveSeconds() {
        startGranted();
        VivoVideoAd.last.listener.onAdFailed("no fill");
        // With no video loaded, showing toasts instead of sending any script, then loads again
        // after 5000 ms.
        NativeAdManager.showRewardedVideo("coins");
        idle(0);
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
        idle(5000);
        assertTrue(NativeAdManager.rewardVideoReady());
    }

    @Test
    public void checkAndLoadRewardedVideoAdWaitsForTheUniqueAdId() {
        start();
        // start() granted nothing, so init preloaded no video, and VivoVideoAd.last stays null
        // until this separate ZAdImpl loads one.
        new ZAdImpl().checkAndLoadRewardedVideoAd();
        idle(3000);
        assertNull(VivoVideoAd.last);
        // Nothing loads in the first 3000 ms without an id; once the id is set, the load follows
        // within 1000 ms.
        NativeAdManager.uniqueAdId = "player-1";
        idle(1000);
        assertNotNull(VivoVideoAd.last);
    }

    @Test
    public void bannerShowsHidesAndIsRestoredOnlyIfItWasShown() {
        startGranted();
        RelativeLayout banner = game.adContainer(0);
        NativeAdManager.showBanner();
        idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        NativeAdManager.hideBanner();
        idle(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        NativeAdManager.showBannerIfNeeded();
        idle(0);
        // showBannerIfNeeded restores a banner that hideBanner hid.
        assertEquals(View.VISIBLE, banner.getVisibility());
        NativeAdManager.closeBanner();
        // After closeBanner, showBannerIfNeeded leaves the banner invisible, so closing clears the
        // shown state that hiding keeps.
        NativeAdManager.showBannerIfNeeded();
        idle(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void failedBannerRetriesAfterOneSecondAndAClosedOneIsRebuiltHidden() {
        startGranted();
        VivoBannerAd failed = VivoBannerAd.last;
        // A failed banner is rebuilt after 1000 ms, and the new view replaces the old one, so the
        // container still holds one child.
        failed.listener.onAdFailed(new VivoAdError(1, "no fill"));
        idle(900);
        assertSame(failed, VivoBannerAd.last);
        idle(100);
        assertNotSame(failed, VivoBannerAd.last);
        assertEquals(1, game.adContainer(0).getChildCount());

        NativeAdManager.showBannerNoDelay();
        idle(0);
        VivoBannerAd closed = VivoBannerAd.last;
        // A closed banner is rebuilt at once, without idling, and left INVISIBLE even though it
        // was shown before.
        closed.listener.onAdClosed();
        assertNotSame(closed, VivoBannerAd.last);
        assertEquals(1, game.adContainer(0).getChildCount());
        assertEquals(View.INVISIBLE, game.adContainer(0).getVisibility());
    }

    @Test
    public void interstitialMakesNoNewRequestWhileOneIsOnScreen() {
        startGranted();
        NativeAdManager.showInterstitial();
        idle(0);
        VivoInterstitialAd shown = VivoInterstitialAd.last;
        // While the first interstitial is on screen, a second call makes no new request; a new one
        // follows only after onAdClosed.
        NativeAdManager.showInterstitial();
        idle(0);
        assertSame(shown, VivoInterstitialAd.last);
        shown.listener.onAdClosed();
        NativeAdManager.showInterstitial();
        idle(0);
        assertNotSame(shown, VivoInterstitialAd.last);
    }

    private static NativeResponse nativeAd(int materialMode, int adType, int appStatus) {
        NativeResponse ad = new NativeResponse();
        ad.materialMode = materialMode;
        ad.adType = adType;
        ad.appStatus = appStatus;
        ad.title = "Title";
        // Three image URLs and 1080 by 608 dimensions give every layout the tests use enough
        // images and a ratio for sizing.
        ad.imgUrl = Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png");
        ad.imgDimensions = new int[]{1080, 608};
        return ad;
    }

    /**
     * Serves the ad, lets it load and returns the native ad view that it shows.
     */
    private View showNative(NativeResponse ad) {
        VivoNativeAd.inventory.add(ad);
        NativeAdManager.showNative();
        idle(0);
        // There is exactly one child after every show, so a new native ad replaces the previous
        // view instead of stacking; one test calls this helper several times.
        assertEquals(1, game.adContainer(1).getChildCount());
        return game.adContainer(1).getChildAt(0);
    }

    @Test
    public void nativeAdShowsTheLayoutOfItsMaterialMode() {
        startGranted();
        // Each row: material mode, two views its layout has, one it lacks.
        int[][] layouts = {
                {-1, R.id.tv_desc, R.id.iv_icon, R.id.iv_image},
                {1, R.id.ll_multi_image, R.id.tv_app_title, R.id.tv_title},
                {2, R.id.iv_icon, R.id.iv_image, R.id.tv_desc},
                {3, R.id.iv_image, R.id.tv_title, R.id.ll_app_info},
                {4, R.id.nvv_video, R.id.btn_install, R.id.iv_image},
        };
        // Every row uses an app-download ad with appStatus 0, so only the material mode changes
        // the layout.
        for (int[] layout : layouts) {
            View adView = showNative(nativeAd(layout[0], ZAdImpl.VAdType.AD_APP_DOWNLOADER, 0));
            assertNotNull(adView.findViewById(layout[1]));
            assertNotNull(adView.findViewById(layout[2]));
            assertNull(adView.findViewById(layout[3]));
        }
    }

    @Test
    public void nativeAdMarkIsTheLogoThenTheMarkUrlThenTheMarkTextThenTheTagThenAWord() {
        startGranted();
        NativeResponse ad = nativeAd(3, ZAdImpl.VAdType.AD_WEBSITE, 0);
        ad.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ad.adMarkUrl = "file:///mark.png";
        ad.adMarkText = "mark";
        ad.adTag = "tag";
        View adView = showNative(ad);
        ImageView logo = adView.findViewById(R.id.iv_ad_mark_logo);
        // With a logo bitmap, the logo view shows it and the mark text is gone.
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(logo.getDrawable());
        assertEquals(View.GONE, adView.findViewById(R.id.tv_ad_mark_text).getVisibility());

        ad.adLogo = null;
        adView = showNative(ad);
        logo = adView.findViewById(R.id.iv_ad_mark_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // Without the bitmap, a mark URL still selects the logo view, which then has no drawable.
        assertNull(logo.getDrawable());
        assertEquals(View.GONE, adView.findViewById(R.id.tv_ad_mark_text).getVisibility());

        ad.adMarkUrl = null;
        assertEquals("mark", markText(showNative(ad)));
        // An empty mark text is passed over like a missing one, falling through to the tag.
        ad.adMarkText = "";
        assertEquals("tag", markText(showNative(ad)));
        ad.adTag = null;
        // With logo, URL, text and tag all absent, the mark text falls back to a fixed word.
        assertEquals("广告", markText(showNative(ad)));
    }

    private static String markText(View adView) {
        assertEquals(View.GONE, adView.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        return ((TextView) adView.findViewById(R.id.tv_ad_mark_text)).getText().toString();
    }

    private int colorOf(Drawable drawable) {
        // Backgrounds are compared by their solid color because the drawable instances differ; a
        // background that is not a GradientDrawable fails with a ClassCastException.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    @Test
    public void nativeInstallButtonFollowsAppStatusAndAdType() {
        startGranted();
        // Indexed by appStatus: 0 expects the install background, 1 the open one and 2 the detail
        // one.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int appStatus = 0; appStatus < 3; appStatus++) {
            View install = showNative(nativeAd(2, ZAdImpl.VAdType.AD_APP_DOWNLOADER, appStatus)).findViewById(R.id.btn_install);
            assertEquals(colorOf(game.getDrawable(backgrounds[appStatus])), colorOf(install.getBackground()));
        }
        // An AD_RPK ad hides the install button but shows the title in tv_app_title.
        View quickApp = showNative(nativeAd(2, ZAdImpl.VAdType.AD_RPK, 0));
        assertEquals(View.GONE, quickApp.findViewById(R.id.btn_install).getVisibility());
        assertEquals("Title", ((TextView) quickApp.findViewById(R.id.tv_app_title)).getText().toString());
        // A website ad hides the whole app info row.
        View website = showNative(nativeAd(1, ZAdImpl.VAdType.AD_WEBSITE, 0));
        assertEquals(View.GONE, website.findViewById(R.id.ll_app_info).getVisibility());
    }

    @Test
    public void nativeImagesKeepTheCreativesAspectRatioAcrossTheRow() {
        startGranted();
        // The default screen is 320 pixels wide: the ad takes 320 - 2 * 20 margin - 2 * 8 padding.
        View large = showNative(nativeAd(2, ZAdImpl.VAdType.AD_WEBSITE, 0));
        // 264 / 1080 * 608 is 148.6, so the large image is 149 pixels high.
        assertEquals(Math.round(264 / 1080f * 608), large.findViewById(R.id.iv_image).getLayoutParams().height);

        NativeResponse multi = nativeAd(1, ZAdImpl.VAdType.AD_WEBSITE, 0);
        multi.imgDimensions = new int[]{228, 150};
        View row = showNative(multi);
        for (int id : new int[]{R.id.iv_image, R.id.iv_image1, R.id.iv_image2}) {
            // Integer division gives (264 - 2) / 3 = 87 pixels per image, and 87 / 228 * 150 =
            // 57.2, which rounds to 57 pixels high.
            assertEquals((264 - 2) / 3, row.findViewById(id).getLayoutParams().width);
            assertEquals(Math.round((264 - 2) / 3 / 228f * 150), row.findViewById(id).getLayoutParams().height);
        }
    }

    @Test
    public void nativeCloseButtonAndCloseNativeClearTheAd() {
        startGranted();
        // The close button empties the native container at once, with no idle in between.
        showNative(nativeAd(3, ZAdImpl.VAdType.AD_WEBSITE, 0)).findViewById(R.id.btn_close).performClick();
        assertEquals(0, game.adContainer(1).getChildCount());
        showNative(nativeAd(-1, ZAdImpl.VAdType.AD_WEBSITE, 0));
        NativeAdManager.closeNative();
        assertEquals(0, game.adContainer(1).getChildCount());
    }

    @Test
    public void noNativeAdShowsTheBannerInstead() {
        startGranted();
        // The inventory is empty, so showNative adds no view and shows the banner instead.
        NativeAdManager.showNative(100f, 200f);
        idle(0);
        assertEquals(0, game.adContainer(1).getChildCount());
        assertEquals(View.VISIBLE, game.adContainer(0).getVisibility());
    }

    @Test
    public void jumpToSplashOpensTheSplashThatFinishesWhenItsAdEndsOrNoneIsServed() {
        startGranted();
        NativeAdManager.jumpToSplash();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // The splash finishes between 2900 and 3000 ms after setup, not before.
        idle(2900);
        assertFalse(splash.get().isFinishing());
        idle(100);
        assertTrue(splash.get().isFinishing());

        SplashActivity noAd = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // A failed splash load finishes the activity at once, with no idle.
        VivoSplashAd.last.listener.onNoAD(new AdError(1, "no fill"));
        assertTrue(noAd.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dp2pxUsesTheDisplayDensity() {
        // xhdpi has a density of 2, so 2 dp is 4 pixels.
        assertEquals(4, ZAdImpl.dp2px(RuntimeEnvironment.getApplication(), 2f));
    }
}
