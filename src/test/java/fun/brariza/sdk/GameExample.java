/*
 * Plays one session in a fixed order, because later steps read state that earlier ones leave:
 * showBannerIfNeeded follows hideBanner, closeNative follows the native loop, and the splash is
 * built from the intent that jumpToSplash started. After each step, report advances the main
 * looper so that delayed work fires. It then prints only the ZLog lines added since the last
 * report and what each ad container shows.
 */
package fun.brariza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import fun.brariza.sdk.ad.impl.SplashActivity;
import fun.brariza.sdk.ad.impl.ZAdImpl;
import layaair.game.browser.ConchJNI;

/**
 * The example: a Cocos game that starts the module and calls each job as its script would, on
 * Robolectric with the stand-ins from stubs/. It prints what each job did and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private GameActivity game;
    /**
     * Index of the first ZLog entry not yet printed; the log list only grows, so report prints
     * from here and then moves the index to the end.
     */
    private int logsShown;

    @Test
    public void play() {
        // The player grants the two permissions the module asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setupActivity runs GameActivity.onCreate, which calls appInit and init; the permissions
        // are granted first so that init finds them.
        game = Robolectric.setupActivity(GameActivity.class);
        report("appInit and init", 0);

        System.out.println("rewardVideoReady: " + NativeAdManager.rewardVideoReady());
        NativeAdManager.showRewardedVideo("coins");
        report("showRewardedVideo", 0);
        System.out.println("Cocos got: " + Cocos2dxJavascriptJavaBridge.scripts);
        System.out.println("Laya got: " + ConchJNI.scripts);
        // Five seconds is the reload delay after a rewarded show that the tests check, so the
        // readiness printed next comes after the reload.
        report("reload after 5 s", 5);
        System.out.println("rewardVideoReady: " + NativeAdManager.rewardVideoReady());

        NativeAdManager.showBanner();
        report("showBanner", 0);
        NativeAdManager.hideBanner();
        report("hideBanner", 0);
        NativeAdManager.showBannerIfNeeded();
        report("showBannerIfNeeded", 0);
        NativeAdManager.closeBanner();
        report("closeBanner", 0);

        NativeAdManager.showInterstitial();
        report("showInterstitial", 0);

        // The same five material modes that nativeAdShowsTheLayoutOfItsMaterialMode checks, each
        // ad added to the stub inventory just before its showNative.
        for (int materialMode : new int[]{-1, 1, 2, 3, 4}) {
            NativeResponse ad = new NativeResponse();
            ad.materialMode = materialMode;
            ad.adType = 2;
            ad.title = "Ad of material mode " + materialMode;
            ad.desc = "A native ad";
            ad.imgUrl = Arrays.asList("file:///ad0.png", "file:///ad1.png", "file:///ad2.png");
            // Width and height of the creative; the tests expect the large image's height to be
            // the ad width times 608 / 1080.
            ad.imgDimensions = new int[]{1080, 608};
            VivoNativeAd.inventory.add(ad);
            NativeAdManager.showNative();
            report("showNative, material mode " + materialMode, 0);
        }
        NativeAdManager.closeNative();
        report("closeNative", 0);
        NativeAdManager.showNative();
        // Nothing was added to the inventory for this call; the tests expect the banner to be
        // shown instead.
        report("showNative with no ad", 0);

        NativeAdManager.jumpToSplash();
        // Robolectric records the intent instead of starting the activity, so the splash is built
        // from it by hand.
        Intent splash = shadowOf(game).getNextStartedActivity();
        System.out.println("jumpToSplash opened: " + splash.getComponent().getClassName());
        ActivityController<SplashActivity> splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        report("splash shown", 0);
        // The tests expect the splash to finish by 3 seconds after setup, so isFinishing below
        // should print true.
        report("splash after 3 s", 3);
        System.out.println("splash finished: " + splashActivity.get().isFinishing());

        System.out.println("dp2px(2dp): " + ZAdImpl.dp2px(game, 2f) + " pixels at density "
                + game.getResources().getDisplayMetrics().density);
    }

    /**
     * Lets the main looper run for that many seconds, then prints the new toasts and what the
     * banner and native containers hold.
     */
    private void report(String job, int seconds) {
        // idleFor advances the looper's clock and runs every task due by then, delayed posts
        // included; zero runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        System.out.println("== " + job);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZLog");
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("toast or log: " + logs.get(logsShown).msg);
        }
        System.out.println("banner: " + describe(game.adContainer(0)));
        System.out.println("native: " + describe(game.adContainer(1)));
    }

    private static String describe(ViewGroup container) {
        // isShown is false when the container or any ancestor is not visible, so an INVISIBLE
        // banner reads as hidden.
        StringBuilder text = new StringBuilder(container.isShown() ? "shown" : "hidden");
        for (int i = 0; i < container.getChildCount(); i++) {
            text.append(", ").append(container.getChildAt(i).getClass().getSimpleName());
            // A layout may hold either title view; hidden ones are skipped.
            for (int id : new int[]{R.id.tv_title, R.id.tv_app_title}) {
                TextView title = container.getChildAt(i).findViewById(id);
                if (title != null && title.isShown()) {
                    text.append(" \"").append(title.getText()).append('"');
                }
            }
        }
        return text.toString();
    }
}
