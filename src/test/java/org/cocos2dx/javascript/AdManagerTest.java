/*
 * Robolectric tests of the ad flow. Each test gets a fresh AdManager and builds the launcher
 * activity, whose onCreate initialises the ads; it then runs the queued first loads and clears the
 * log. Results come only as the main looper runs, so the tests drive them with idle or idleFor.
 * They check three logs: what reached the game under the bridge tag, AdManager's own messages, and
 * tracked events under LogUtil.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;
import org.cocos2dx.javascript.applovinmax.AdManager;
import org.cocos2dx.javascript.applovinmax.BannerAdDecorator;
import org.cocos2dx.javascript.applovinmax.IAdStateListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The main screen starts the ads as the app does; the tests then call AdManager as the game does.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AppActivity activity;
    private AdManager ads;

    /**
     * AdManager is a process-wide singleton; each test starts from a new one, as a new process
     * would.
     */
    private static AdManager newAdManager() throws ReflectiveOperationException {
        // Replacing the static field drops every load, retry and visibility request left by an
        // earlier test.
        Field field = AdManager.class.getDeclaredField("adManager");
        field.setAccessible(true);
        field.set(null, new AdManager());
        return AdManager.getInstance();
    }

    private static void idle() {
        // Runs every task already due on the main looper, where the ad classes post their load and
        // show results; until it runs, nothing is reported.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances the looper clock and runs the delayed posts that fall due, such as retries
        // after a failed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View lastBanner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Each banner adds its view to the content frame, so the last child is the banner built
        // most recently.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The listener that AdManager hands to its decorators, for a banner built by the test.
     */
    private IAdStateListener adStateListener() throws ReflectiveOperationException {
        Field field = AdManager.class.getDeclaredField("adStateListener");
        field.setAccessible(true);
        return (IAdStateListener) field.get(ads);
    }

    private static int count(String tag, String message) {
        return Collections.frequency(Logs.of(tag), message);
    }

    @Before
    public void startMainScreen() throws ReflectiveOperationException {
        // The fresh manager must exist before the activity is built, because onCreate initialises
        // whatever getInstance returns.
        ads = newAdManager();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        ShadowLog.clear();
    }

    @Test
    public void bannerShowsAndHides() {
        ads.hideBannerAd();
        idle();
        assertEquals(View.GONE, lastBanner().getVisibility());
        ads.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, lastBanner().getVisibility());
    }

    @Test
    public void bannerKeepsTheLatestRequest() throws Exception {
        // Calls from a thread other than the main one are still applied in call order, so the last
        // request decides the visibility.
        Thread game = new Thread(() -> { ads.hideBannerAd(); ads.showBannerAd(); });
        game.start();
        game.join();
        idle();
        assertEquals(View.VISIBLE, lastBanner().getVisibility());
        ads.hideBannerAd();
        game = new Thread(() -> { ads.showBannerAd(); ads.hideBannerAd(); });
        game.start();
        game.join();
        idle();
        assertEquals(View.GONE, lastBanner().getVisibility());

        // A banner with neither request stays hidden once its first ad loads.
        new BannerAdDecorator("banner", activity, adStateListener());
        idle();
        assertEquals(View.GONE, lastBanner().getVisibility());
    }

    @Test
    public void beforeSdkIsUpNothingShowsAndBannerHideHolds() throws ReflectiveOperationException {
        ads = newAdManager();
        // Initialising a second fresh manager adds another banner, and lastBanner reads that one.
        ads.init("banner", true, "interstitial", "rewarded", activity, true, activity, AppsFlyerManager.getInstance());
        ads.hideBannerAd();
        ads.showInterstitialAd();
        assertFalse(ads.showRewardedAd());
        assertFalse(ads.isInterstitialAdReady());
        assertFalse(ads.isRewardedAdReady());
        assertTrue(Logs.of("LogUtil").isEmpty());

        // Once the queued work runs, the hide made before it still holds and both full-screen ads
        // finish loading.
        idle();
        assertEquals(View.GONE, lastBanner().getVisibility());
        assertTrue(ads.isInterstitialAdReady());
        assertTrue(ads.isRewardedAdReady());
    }

    @Test
    public void interstitialShowsThenLoadsNext() {
        assertTrue(ads.isInterstitialAdReady());
        ads.showInterstitialAd();
        idle();
        // The game sees the display, then the hide, then the result of the reload that the hide
        // starts.
        assertEquals(Arrays.asList("onInterstitialAdDisplay()", "onInterstitialAdHidden()",
                "onInterstitialAdLoadState(true)"), Logs.of(Logs.GAME));
        assertTrue(Logs.of("LogUtil").contains("logEvent eventName=ad_inter values={inter_palcement=YOUR_INTERSTITIAL_AD_UNIT_ID}"));
        assertTrue(ads.isInterstitialAdReady());
    }

    @Test
    public void rewardedShowRewardsUser() {
        assertTrue(ads.isRewardedAdReady());
        assertTrue(ads.showRewardedAd());
        idle();
        // The reward comes before the hide, so the hidden report carries true; the result of the
        // reload comes last.
        assertEquals(Arrays.asList("onRewardedAdDisplay()", "onRewardedAdComplete()", "onUserRewarded()",
                "onRewardedAdHidden(true)", "onRewardedAdLoadState(true)"), Logs.of(Logs.GAME));
        assertTrue(Logs.of("LogUtil").contains("logEvent eventName=ad_video values={video_palcement=YOUR_REWARDED_AD_UNIT_ID}"));
    }

    @Test
    public void failedLoadReportsTracksAndRetriesAfter0To6Seconds() {
        // The empty banner and interstitial ids make those loads fail. The rewarded id is not
        // empty, so that ad loads.
        ads.init("", true, "", "rewarded", activity, true, activity, AppsFlyerManager.getInstance());
        idle();
        String failed = "onInterstitialAdLoadState(false)";
        // The first load and the retry at once.
        assertEquals(2, count(Logs.GAME, failed));
        assertEquals("logEvent eventName=adLoadFailed values={errorCode=MaxError(-1, empty ad unit id), adUnitId=}",
                Logs.of("LogUtil").get(0));

        // Retry delays cycle through 0, 2, 4 and 6 seconds. Traced: failures 1 and 2 come at the
        // start, 3 at 2 s, 4 at 6 s, 5 at 12 s with 6 at once after it, and 7 at 14 s. The
        // 6-second step therefore adds two failures, which is why the count just before it is two
        // lower.
        int[] delays = {2000, 4000, 6000, 2000};
        int[] failures = {3, 4, 6, 7};
        for (int i = 0; i < delays.length; i++) {
            idleFor(delays[i] - 1);
            assertEquals(failures[i] - (i == 2 ? 2 : 1), count(Logs.GAME, failed));
            idleFor(1);
            assertEquals(failures[i], count(Logs.GAME, failed));
        }
    }

    @Test
    public void failedLoadWithoutTrackerIsOnlyReported() {
        // The overload without a tracker reports failures to the game but tracks nothing under
        // LogUtil.
        ads.init("", true, "", "rewarded", activity, true, activity);
        idle();
        assertTrue(count(Logs.GAME, "onInterstitialAdLoadState(false)") > 0);
        assertTrue(Logs.of("LogUtil").isEmpty());
    }

    @Test
    public void displayFailureReloadsAtOnce() {
        // Both shows are queued before either runs. The first displays the loaded ad; the second
        // finds nothing ready and fails to display.
        ads.showInterstitialAd();
        ads.showInterstitialAd();
        idle();
        assertEquals(1, count("AdManager", "onAdDisplayFailed: adType = InterstitialAd adUnitId = YOUR_INTERSTITIAL_AD_UNIT_ID errorCode is MaxError(-2, ad not ready)"));
        assertEquals(1, count(Logs.GAME, "onInterstitialAdDisplay()"));
        // There are two loads: one after the first ad is hidden and one at once after the display
        // failure.
        assertEquals(2, count("AdManager", "loadAd: adType = InterstitialAd adUnitId = YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(ads.isInterstitialAdReady());
    }

    @Test
    public void bannerFailedLoadIsNotRetried() throws ReflectiveOperationException {
        // The empty id makes the banner load fail. Banners are not retried, so a whole minute
        // passes with a single load and a single failure.
        new BannerAdDecorator("", activity, adStateListener());
        idleFor(60000);
        assertEquals(Collections.singletonList("onBannerAdLoadState(false)"), Logs.of(Logs.GAME));
        assertEquals(1, count("AdManager", "loadAd: adType = BannerAd adUnitId = "));
    }
}
