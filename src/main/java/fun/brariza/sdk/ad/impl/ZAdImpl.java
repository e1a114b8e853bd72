/*
 * Connects the ad interface to the vivo mobile ad SDK. It runs rewarded video, a bottom banner,
 * load-and-show interstitials and native ads inside a full-screen overlay that init places over
 * the activity content. init must run before the banner and native methods, because it creates the
 * overlay and the static containers they use, and it starts the first rewarded and banner loads
 * only when two runtime permissions are granted. Each ad kind keeps its current SDK object in a
 * static field, and the listener callbacks show, replace or clear that object and schedule
 * reloads. Rewarded results reach the script side as a JavaScript snippet, and each native
 * response is rendered by a layout chosen from its material mode, with the banner as the fallback
 * when no ad arrives.
 */
package fun.brariza.sdk.ad.impl;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.NativeUtils;
import fun.brariza.sdk.R;
import fun.brariza.sdk.ZLog;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;
import fun.brariza.sdk.ad.ZAdInterface;

import java.util.List;

/**
 * Most ad state is static, so every instance shares the same banner, video, interstitial and
 * native objects and the banner and native containers. The activity, the overlay, the video view
 * and the current native response belong to each instance.
 */
public class ZAdImpl implements ZAdInterface {
    private static long lastAdTimeMillis = System.currentTimeMillis();

    /**
     * Full-screen overlay added over the activity content in init; it is the parent of both the
     * banner holder and the native layer.
     */
    private RelativeLayout mAdContainer;
    /**
     * Assigned in init, so a later init replaces the holder every instance uses; hideBanner and
     * loadBottomAd dereference it without a check and need init to have run.
     */
    private static RelativeLayout bannerContainer;
    private static RelativeLayout interstitialContainer;
    private Activity mActivity;

    private NativeVideoView videoView;

    /**
     * When true, the large and multi-image renderers pass the install button to registerView along
     * with the whole ad view.
     */
    private boolean isRegister = true;
    /**
     * Read only by showVideo; while false, the native video view is not started by this class.
     */
    private boolean isAuto = false;


    /**
     * Current banner ad; loadBottomAd destroys it before creating the next one, and the show and
     * close paths change visibility only while it is non-null.
     */
    private static VivoBannerAd mBottomVivoBannerAd = null;
    /**
     * Records whether the caller last asked for the banner to be shown, so showBannerIfNeeded can
     * bring it back after hideBanner.
     */
    private static boolean bannerShown = false;
    private static boolean mBannerHidden = false;

    /**
     * Value spliced into the script callback: false after an early close, true after a close that
     * follows completion.
     */
    private static boolean rewarded = false;

    /**
     * Non-null from the moment loadRewardedVideo starts a load until showRewardedVideo plays it or
     * a failure callback clears it.
     */
    private static VivoVideoAd mVivoVideoAd = null;

    private static VivoInterstitialAd mVivoInterstitialAd = null;
    /**
     * Set when an interstitial appears and cleared on failure, click and close; while it is set,
     * showInterstitial sends no new request.
     */
    private static boolean InterstitialAdShowed = false;

    private static VivoNativeAd mVivoNativeAd = null;
    /**
     * Centered full-size layer inside the overlay; onADLoaded clears it before each render and
     * closeNative empties it.
     */
    private static RelativeLayout mNativeAdContainer = null;
    /**
     * The response being rendered; every show helper, setButton and renderAdLogoAndTag read it, so
     * onADLoaded sets it before dispatching to them.
     */
    private NativeResponse mNativeResponse;
    private RelativeLayout NativeAdContainer = null;

    /**
     * True only when both the phone state and the external storage write permissions are granted;
     * init loads nothing when either is missing.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Shared by every rewarded load. Failure-type callbacks clear the current ad and retry after
     * 10 seconds, and both close callbacks report the reward to the script and reload after 5
     * seconds.
     */
    private VideoAdListener mVideoAdListener = new VideoAdListener() {

        @Override
        public void onAdLoad() {
            AdUtils.makeToast("onAdLoad");
        }

        @Override
        public void onAdFailed(final String error) {
            AdUtils.makeToast("广告请求失败：" + error);

            // The retry runs on the main thread in 10 seconds and starts a fresh load with a new
            // ad object.
            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 10);

            // Cleared right after scheduling, so until the retry fires rewardVideoReady returns
            // false and showRewardedVideo schedules its own load.
            mVivoVideoAd = null;
        }

        @Override
        public void onVideoStart() {
            AdUtils.makeToast("onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
            AdUtils.makeToast("onVideoCompletion");
        }

        @Override
        public void onVideoClose(int playTime) {
            AdUtils.makeToast("onVideoClose");
            // A close before completion always reports no reward.
            rewarded = false;

            // Wraps a call to the global NativeAdCallback in setTimeout 0 with the boolean
            // concatenated in, so here the script runs window["NativeAdCallback"](false) on its
            // next tick and does nothing when no callback is defined.
            String rewardedCallbackJS = "setTimeout(()=>{\n" +
                    "    if (window[\"NativeAdCallback\"] != null) {\n" +
                    "        window[\"NativeAdCallback\"](" + rewarded + ");\n" +
                    "    }\n" +
                    "},0);";
            // The identical snippet goes to both invokers; the guard in the script keeps a runtime
            // without NativeAdCallback from failing.
            NativeUtils.invokeCocosJS(NativeAdManager.activity, rewardedCallbackJS);
            NativeUtils.invokeLayaJS(NativeAdManager.activity, rewardedCallbackJS);


            // showRewardedVideo has already cleared the played ad, so this reload in 5 seconds is
            // what makes the next rewarded video available.
            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 5);

        }

        @Override
        public void onVideoCloseAfterComplete() {
            AdUtils.makeToast("onVideoCloseAfterComplete");
            // A close after completion is the only path in this class that reports a reward.
            rewarded = true;

            String rewardedCallbackJS = "setTimeout(()=>{\n" +
                    "    if (window[\"NativeAdCallback\"] != null) {\n" +
                    "        window[\"NativeAdCallback\"](" + rewarded + ");\n" +
                    "    }\n" +
                    "},0);";
            NativeUtils.invokeCocosJS(NativeAdManager.activity, rewardedCallbackJS);
            NativeUtils.invokeLayaJS(NativeAdManager.activity, rewardedCallbackJS);

            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 5);
        }

        @Override
        public void onVideoError(String error) {
            // A playback error is handled like a load failure: clear the ad and retry in 10
            // seconds.
            AdUtils.makeToast("onVideoError：" + error);

            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 10);

            mVivoVideoAd = null;
        }

        // The frequency, network error and request-limit callbacks below all recover the same way:
        // retry in 10 seconds and clear the current ad.
        @Override
        public void onFrequency() {
            AdUtils.makeToast("onFrequency");

            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 10);

            mVivoVideoAd = null;
        }

        @Override
        public void onNetError(String error) {
            AdUtils.makeToast("onVideoNetError: " + error);

            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 10);

            mVivoVideoAd = null;
        }

        @Override
        public void onRequestLimit() {
            AdUtils.makeToast("onRequestLimit");

            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 1000 * 10);

            mVivoVideoAd = null;
        }
    };


    /**
     * Banner listener. A failed load retries after one second, and a close loads a fresh banner
     * that stays hidden until showBanner runs again.
     */
    private IAdListener mBottomIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            AdUtils.makeToast("banner广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError e) {
            AdUtils.makeToast("banner广告加载失败 errorcode: " + e.getErrorCode() + " errorstring: " + e.toString());
            // The no-argument Handler binds to the looper of the thread delivering this callback,
            // and the retry repeats every second for as long as loads keep failing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBottomAd();
                }
            }, 1000);

        }

        @Override
        public void onAdReady() {
            AdUtils.makeToast("banner广告加载成功");
        }

        @Override
        public void onAdClick() {
            AdUtils.makeToast("banner广告被点击");
        }

        @Override
        public void onAdClosed() {
            AdUtils.makeToast("banner广告被关闭");
            // loadBottomAd leaves the holder invisible, so a closed banner returns only on the
            // next showBanner call.
            loadBottomAd();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000 * 20);
        }
    };

    /**
     * Interstitial listener; onAdReady shows the ad as soon as it loads, so each load from
     * showInterstitialNoDelay also acts as the show request.
     */
    private IAdListener mIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {

            InterstitialAdShowed = true;
            AdUtils.makeToast("插屏广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError e) {
            InterstitialAdShowed = false;
            AdUtils.makeToast("插屏广告加载失败：" + e.getErrorMsg());
        }

        @Override
        public void onAdReady() {
            AdUtils.makeToast("插屏广告加载成功");
            if (mVivoInterstitialAd != null) {
                mVivoInterstitialAd.showAd();
            }
        }

        @Override
        public void onAdClick() {
            // A click also clears the flag, so a later showInterstitial call may request another
            // interstitial while this one is still open.
            InterstitialAdShowed = false;
            AdUtils.makeToast("插屏广告被点击");
        }

        @Override
        public void onAdClosed() {
            InterstitialAdShowed = false;
            AdUtils.makeToast("插屏广告关闭");
        }
    };


    /**
     * Native listener. It renders the first response by its material mode and falls back to
     * showBanner when the list is empty or no ad is returned.
     */
    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            AdUtils.makeToast("原生广告 onADLoaded");
            // Only the first response is rendered; later entries in the list are ignored.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                mNativeResponse = list.get(0);
                // Clears any earlier native ad so the container holds only the new one.
                mNativeAdContainer.removeAllViews();
                // Dispatch by material mode: 4 renders the video layout, -1 the text-only layout,
                // 1 three images, 2 one large image, and any other value the single small image.
                if (mNativeResponse.getMaterialMode() == 4) {
                    AdUtils.makeToast("原生广告 showVideo");
                    showVideo();
                } else if (mNativeResponse.getMaterialMode() == -1) {
                    AdUtils.makeToast("原生广告 showNoneImageAd");
                    showNoneImageAd();
                } else if (mNativeResponse.getMaterialMode() == 1) {
                    AdUtils.makeToast("原生广告 showMultiImageAd");
                    showMultiImageAd();
                } else if (mNativeResponse.getMaterialMode() == 2) {
                    AdUtils.makeToast("原生广告 showLargeImageAd");
                    showLargeImageAd();
                } else {
                    AdUtils.makeToast("原生广告 showTinyImageAd");
                    showTinyImageAd();
                }
            } else {
                AdUtils.makeToast("原生广告加载失败：NOADReturn 返回广告列表为空");
                showBanner();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            AdUtils.makeToast("原生广告加载失败：errorcode : " + adError.getErrorCode() + " ErrorMsg: " + adError.getErrorMsg());
            showBanner();
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            AdUtils.makeToast("原生广告被点击了!");
        }
    };

    @Override
    public void appInit(Application application) {
        // The ad manager is initialized with the media id before hot splash is enabled for the
        // splash position.
        VivoAdManager.getInstance().init(NativeAdManager.application, AdConstants.VIVO_MEDIA_ID);

        VivoAdManager.getInstance().enableHotSplash(NativeAdManager.application, AdConstants.VIVO_SPLASH_POS_ID, 1);

        VivoUnionSDK.initSdk(application, AdConstants.VIVO_APP_ID, false);
    }

    /**
     * Polls on the main looper once a second until NativeAdManager.uniqueAdId is non-empty, then
     * starts one rewarded load. A null or empty id keeps rescheduling with no limit.
     */
    public void checkAndLoadRewardedVideoAd() {
        if (NativeAdManager.uniqueAdId != null && !NativeAdManager.uniqueAdId.isEmpty()) {
            loadRewardedVideo();
        } else {
            // uniqueAdId 未就绪，1 秒后重试
            ZLog.log("NativeAdManager.uniqueAdId is empty, check after 1s");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndLoadRewardedVideoAd();
                }
            }, 1000);
        }
    }

    @Override
    public void preInit(Activity activity) {

    }

    @Override
    public void init(final Activity activity) {
        // Stored first, because the permission check, the rewarded show path and setButton all
        // read mActivity.
        mActivity = activity;

        mAdContainer = new RelativeLayout(mActivity);
        // The overlay covers the whole content area.
        ViewGroup.LayoutParams adContainerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView adds the overlay on top of the existing content without replacing it.
        mActivity.addContentView(mAdContainer, adContainerLayoutParams);


        RelativeLayout.LayoutParams bannerContainerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerContainerLayoutParams.setMargins(5, 5, 5, 5);

        // Wrap-content holder aligned to the overlay bottom; centered horizontal gravity keeps a
        // narrower banner view in the middle.
        bannerContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This pins the banner to the bottom.
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mAdContainer.addView(bannerContainer,bannerLayoutParams);
        bannerContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        // Added after the banner holder, so the native layer draws above the banner where they
        // overlap.
        mNativeAdContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams nativeAdContainerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nativeAdContainerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mAdContainer.addView(mNativeAdContainer, nativeAdContainerLayoutParams);


        // Lets MobclickAgent collect page statistics automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


        // Without both permissions no rewarded or banner ad is requested here, so
        // showRewardedVideo must schedule the first rewarded load itself.
        if (hasNecessaryPMSGranted()) {
            loadRewardedVideo();
            loadBottomAd();
            loadIconAd();
        }

        lastAdTimeMillis = System.currentTimeMillis();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void jumpToSplash() {
        // Starts SplashActivity on top of the current activity.
        Intent intent = new Intent(mActivity, SplashActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void loadRewardedVideo() {
        // Each call builds a new video ad and overwrites the static field, so an unplayed earlier
        // instance is no longer referenced here; all instances share mVideoAdListener.
        ZLog.log("Reward uniqueAdId: " + NativeAdManager.uniqueAdId);
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "VIVOLoadRewardedVideo");

        VideoAdParams.Builder builder = new VideoAdParams.Builder(AdConstants.VIVO_REWARDED_POS_ID);
        mVivoVideoAd = new VivoVideoAd(NativeAdManager.activity, builder.build(), mVideoAdListener);
        mVivoVideoAd.loadAd();
    }

    @Override
    public boolean rewardVideoReady() {
        // Reports only whether an ad object exists. This is already true while the load is
        // running, before onAdLoad fires.
        if (mVivoVideoAd != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showRewardedVideo(String rewardName) {
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "VIVOShowRewardedVideo");

        // Runs on the main thread. The field is cleared right after showAd so a second call cannot
        // play the same ad again; an empty field instead schedules a load 5 seconds later.
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mVivoVideoAd != null) {
                    mVivoVideoAd.showAd(mActivity);
                    mVivoVideoAd = null;
                } else {
                    AdUtils.makeToast("请先加载广告");
                    AdUtils.runAfterOnMain(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardedVideo();
                        }
                    }, 1000 * 5);
                }
            }
        });
    }

    @Override
    public void showFullscreenAd() {
    }

    @Override
    public void showBanner() {
        showBannerNoDelay();
    }

    @Override
    public void showBannerNoDelay() {
        AdUtils.makeToast("显示 Banner");
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "showBannerNoDelay");
        lastAdTimeMillis = System.currentTimeMillis();

        // The request is recorded even when no banner exists, so showBannerIfNeeded can honour it
        // later; visibility changes only once a banner object exists.
        bannerShown = true;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mBottomVivoBannerAd != null) {
                    AdUtils.makeToast("Banner.showAd()");
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void closeBanner() {
        AdUtils.makeToast("关闭 Banner");
        // Clearing the request flag means showBannerIfNeeded will not bring the banner back after
        // this.
        bannerShown = false;

        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mBottomVivoBannerAd != null) {
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void showBannerIfNeeded() {
        // For example, after show, then hideBanner, then this call, the banner reappears; after
        // closeBanner, then this call, it stays hidden.
        mBannerHidden = false;
        if (bannerShown) {
            showBanner();
        }
    }

    @Override
    public void hideBanner() {
        AdUtils.makeToast("隐藏 Banner");
        // Unlike closeBanner, bannerShown is left alone, so showBannerIfNeeded can undo this hide.
        mBannerHidden = true;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                bannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void loadIconAd() {
    }

    @Override
    public void showInterstitial() {
        // Skipped while an interstitial is on screen, as tracked by InterstitialAdShowed.
        if (!InterstitialAdShowed)
        {
            showInterstitialNoDelay();
        }

    }

    @Override
    public void showInterstitialNoDelay() {
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "VIVOShowInterstitialNoDelay");
        AdUtils.runOnMain(new Runnable() {
            public void run() {
                // Every call builds a new interstitial and replaces the field; the ad is displayed
                // from onAdReady once it loads.
                InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(AdConstants.VIVO_INSERT_POS_ID);
                builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcd"));
                mVivoInterstitialAd = new VivoInterstitialAd(NativeAdManager.activity, builder.build(), mIAdListener);
                mVivoInterstitialAd.load();
            }
        });

    }

    @Override
    public void closeInterstitial() {
    }

    @Override
    public void showNative() {
        loadNativeAd();
    }

    @Override
    public void showNative(int type) {

        loadNativeAd();

    }

    @Override
    public void showNative(float y, float height) {
        loadNativeAd();
    }

    @Override
    public void closeNative() {
        // Removes the rendered native views; the close button of every native layout calls this.
        mNativeAdContainer.removeAllViews();
    }


    @Override
    public void entryFromSplash() {

    }


    /**
     * Ad type codes compared with getAdType in the large and multi-image renderers. Any type other
     * than the website and RPK codes gets a status-styled install button.
     */
    public interface VAdType {
        /**
         * 跳转型推广，广告形式跳转webview（app和H5）
         */
        int AD_WEBSITE = 1;
        /**
         * 下载推广，广告形式下载app
         */
        int AD_APP_DOWNLOADER = 2;
        /**
         * 快应用广告，广告形式调起外部快应用或打开快应用联盟页面
         */
        int AD_RPK = 8;
    }


    private void loadBottomAd() {

        // Hidden before the swap; only showBannerNoDelay makes the holder visible again.
        bannerContainer.setVisibility(View.INVISIBLE);

        BannerAdParams.Builder builder = new BannerAdParams.Builder(AdConstants.VIVO_BANNER_POS_ID);
        // The SDK refreshes the banner on the interval taken from AdConstants.
        builder.setRefreshIntervalSeconds(AdConstants.VIVO_BANNER_AD_TIME);
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        // The previous banner is destroyed before the static field is replaced, so only one banner
        // instance is live at a time.
        if (mBottomVivoBannerAd != null) {
            mBottomVivoBannerAd.destroy();
        }
        bannerContainer.removeAllViews();
        mBottomVivoBannerAd = new VivoBannerAd(NativeAdManager.activity, builder.build(), mBottomIAdListener);

        // The view is added only when the SDK returns one; otherwise the holder stays empty.
        View adView = mBottomVivoBannerAd.getAdView();
        if (adView != null) {

            // The earlier banner was destroyed and its view removed above, so the container holds
            // only this one.
            bannerContainer.addView(adView);
        }

    }


    private void loadNativeAd() {

        // Starts a new native request and replaces the previous VivoNativeAd; rendering happens
        // later in mNativeAdListener.onADLoaded.
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "VIVOLoadNativeAd");

        NativeAdParams.Builder builder = new NativeAdParams.Builder(AdConstants.VIVO_NATIVE_INSERT_POS_ID);
        mVivoNativeAd = new VivoNativeAd(NativeAdManager.activity, builder.build(), mNativeAdListener);
        mVivoNativeAd.loadAd();
    }


    /**
     * 无图
     */
    private void showNoneImageAd() {
        // Inflated with no parent and then attached with explicit parameters, centered with
        // 20-pixel side margins like every native layout here.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(NativeAdManager.activity).inflate(R.layout.layout_stream_no_image, null);
        ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        TextView tvDesc = adView.findViewById(R.id.tv_desc);
        Button btnClose = adView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNative();
            }
        });
        tvTitle.setText(mNativeResponse.getTitle());
        tvDesc.setText(mNativeResponse.getDesc());
        Picasso.with(NativeAdManager.activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        renderAdLogoAndTag(adView);
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adViewLayoutParams.setMargins(20, 0, 20, 0);
        mNativeAdContainer.addView(adView, adViewLayoutParams);
        // Registered after the view is in the container; no separate click view is passed for this
        // text-only layout.
        mNativeResponse.registerView(adView, null, null);
    }

    /**
     * 一张小图
     */
    private void showTinyImageAd() {

        // Small-image layout: it reads only the first image URL and the title.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(NativeAdManager.activity).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        Button btnClose = adView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNative();
            }
        });
        Picasso.with(NativeAdManager.activity).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adViewLayoutParams.setMargins(20, 0, 20, 0);
        mNativeAdContainer.addView(adView, adViewLayoutParams);
        mNativeResponse.registerView(adView, null, null);
    }

    /**
     * 视频
     */
    private void showVideo() {
        // The video layout keeps its video view in a field so the media listener and the optional
        // start can reach it.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(NativeAdManager.activity).inflate(R.layout.layout_stream_video, null);
        videoView = adView.findViewById(R.id.nvv_video);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        Button btnClose = adView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNative();
            }
        });
        AdUtils.makeToast("原生广告 mNativeResponse" + mNativeResponse);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adViewLayoutParams.setMargins(20, 0, 20, 0);
        mNativeAdContainer.addView(adView, adViewLayoutParams);
        // The install button and the video view are passed along with the container, unlike the
        // image layouts.
        mNativeResponse.registerView(adView, null, btnInstall, videoView);
        if (isAuto) {
            videoView.start();
        }
        // The media listener only reports playback events as toasts and does not change any ad
        // state.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                AdUtils.makeToast("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                AdUtils.makeToast("onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                AdUtils.makeToast("onVideoPlay");
            }

            @Override
            public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                AdUtils.makeToast("onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                AdUtils.makeToast("onVideoCompletion");
            }
        });
    }

    /**
     * 一张大图
     */
    private void showLargeImageAd() {

        AdUtils.makeToast("原生广告 showLargeImageAd");

        // Final because the layout listener captures it to unregister itself.
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(NativeAdManager.activity).inflate(R.layout.layout_stream_large_image, null);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        Button btnClose = adView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNative();
            }
        });
        // The image height can be computed only once ivImage has a measured width, so the work
        // waits for the first layout pass and the listener removes itself so it runs once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // JELLY_BEAN and later use removeOnGlobalLayoutListener; older versions use the
                // older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Keeps the ad's aspect ratio at the measured width. For example, a 1280x720 image
                // in a 640-pixel view gets a height of round(640 / 1280 * 720) = 360 pixels.
                int widthPixels = mNativeResponse.getImgDimensions()[0];
                int heightPixels = mNativeResponse.getImgDimensions()[1];
                float renderWidth = ivImage.getMeasuredWidth();
                int renderHeight = Math.round((renderWidth / widthPixels) * heightPixels);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                params.height = renderHeight;
                ivImage.setLayoutParams(params);
                // The image loads only after the resize, without a fade, and only when at least
                // one URL exists.
                if (!mNativeResponse.getImgUrl().isEmpty()) {
                    Picasso.with(NativeAdManager.activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                }
            }
        });
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(NativeAdManager.activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }
        // Website ads hide the app info row and show the title in tvTitle. Other types move the
        // title into the app row, where RPK ads hide the install button and the rest get a
        // status-styled button.
        if (mNativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == VAdType.AD_RPK) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(adView);
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adViewLayoutParams.setMargins(20, 0, 20, 0);
        mNativeAdContainer.addView(adView, adViewLayoutParams);
        // With isRegister true, the install button is registered as well as the whole view.
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btnInstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }

    /**
     * 三张图
     */
    private void showMultiImageAd() {

        // Three-image layout; the cell sizes depend on the row width, so they are also set in a
        // one-shot layout listener.
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(NativeAdManager.activity).inflate(R.layout.layout_stream_multi_image, null);
        LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivImage1 = adView.findViewById(R.id.iv_image1);
        ImageView ivImage2 = adView.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        Button btnClose = adView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNative();
            }
        });
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int widthPixels = mNativeResponse.getImgDimensions()[0];
                int heightPixels = mNativeResponse.getImgDimensions()[1];
                // Splits the row into three equal cells after 2 dp of spacing, using integer
                // subtraction and division. For example, a 904-pixel row with 2 dp = 6 px at
                // density 3 gives (904 - 6) / 3 = 299, and a 300x200 image then gets a height of
                // round(299 / 300 * 200) = 199.
                float renderWidth = (llMultiImage.getMeasuredWidth() - dp2px(NativeAdManager.activity, 2f)) / 3;
                int renderHeight = Math.round((renderWidth / widthPixels) * heightPixels);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                params.width = (int) renderWidth;
                params.height = renderHeight;
                ivImage.setLayoutParams(params);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                params1.width = (int) renderWidth;
                params1.height = renderHeight;
                ivImage1.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                params2.width = (int) renderWidth;
                params2.height = renderHeight;
                ivImage2.setLayoutParams(params2);
                // Reads the first three image URLs, one per cell, once the cells are sized.
                Picasso.with(NativeAdManager.activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(NativeAdManager.activity).load(mNativeResponse.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(NativeAdManager.activity).load(mNativeResponse.getImgUrl().get(2)).noFade().into(ivImage2);
            }
        });
        // Same type rule as the large-image layout, but this layout has no separate title view to
        // fill.
        if (mNativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == VAdType.AD_RPK) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(adView);
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adViewLayoutParams.setMargins(20, 0, 20, 0);
        mNativeAdContainer.addView(adView, adViewLayoutParams);
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btnInstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }


    /**
     * Converts dp to pixels using the display density and truncates toward zero. For example, 2 dp
     * is 6 pixels at density 3.0 and 3 pixels at density 1.5.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void setButton(Button btnInstall) {
        // Chooses the install button background from the app status: 0 uses the install drawable,
        // 1 the open drawable, and any other value the detail drawable.
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                btnInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btnInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btnInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * 广告标识
     */
    private void renderAdLogoAndTag(View view) {
        // Exactly one of the logo image and the mark text stays visible. When the response offers
        // no logo, mark URL, mark text or tag, the fixed text is shown instead.
        ImageView ivAdMarkLogo = view.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = view.findViewById(R.id.tv_ad_mark_text);
        if (mNativeResponse.getAdLogo() != null) { //优先判断AdLogo
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) { //其次判断AdMarkUrl
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            Picasso.with(NativeAdManager.activity).load(mNativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) { //可选使用AdMarkText
            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(mNativeResponse.getAdMarkText());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) { //可选使用AdTag
            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(mNativeResponse.getAdTag());
        } else {
            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText("广告");
        }
    }


}
