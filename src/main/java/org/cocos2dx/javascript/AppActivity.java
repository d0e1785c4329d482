/*
 * Starts the ad units when the activity is created and forwards each ad event and the attribution
 * result to the game as a script call. Every forward goes through the static appActivity set in
 * onCreate and is queued onto the GL thread. The attribution flag set by afSource is read only
 * when initAFStatusOver runs, so afSource must be called first.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;
import org.cocos2dx.javascript.analytics.FirebaseManager;
import org.cocos2dx.javascript.applovinmax.AdManager;
import org.cocos2dx.javascript.applovinmax.IAdListener;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The launcher activity. It starts the ads and hands ad and attribution events to the game's
 * JavaScript, each as a call of the game's function of the same name.
 */
public class AppActivity extends Cocos2dxActivity implements IAdListener {

    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Replaced by each newly created activity. callGame dereferences it, so a call before the
     * first onCreate throws NullPointerException.
     */
    public static AppActivity appActivity;
    /**
     * 1 for an organic install, 0 for a non-organic one.
     */
    private static int afSource = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        // Ad events come back through this activity's overrides. AppsFlyerManager receives the
        // tracked events, such as ad_inter and ad_video, with these unit ids as their placements.
        AdManager.getInstance().init(BANNER_AD_UNIT_ID, true, INTERSTITIAL_AD_UNIT_ID, REWARDED_AD_UNIT_ID,
                this, true, this, AppsFlyerManager.getInstance());
        // Read at this point, so it is whatever value the application start left in
        // FirebaseManager.uid.
        AdManager.getInstance().setUserIdentifier(String.valueOf(FirebaseManager.uid));
    }

    public static void afSource(int source) {
        afSource = source;
    }

    public static void initAFStatusOver() {
        // If afSource(1) was called earlier, the game gets initAFStatusOver(1); if afSource was
        // never called, it gets initAFStatusOver(0).
        callGame("initAFStatusOver(" + afSource + ")");
    }

    /**
     * Runs the script in the game on the GL thread.
     */
    private static void callGame(final String script) {
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    @Override
    public void onBannerAdLoadState(boolean loaded) {
        // Booleans concatenate as true or false, so a failed banner load reaches the game as
        // onBannerAdLoadState(false).
        callGame("onBannerAdLoadState(" + loaded + ")");
    }

    @Override
    public void onInterstitialAdLoadState(boolean loaded) {
        callGame("onInterstitialAdLoadState(" + loaded + ")");
    }

    @Override
    public void onInterstitialAdDisplay() {
        callGame("onInterstitialAdDisplay()");
    }

    @Override
    public void onInterstitialAdHidden() {
        callGame("onInterstitialAdHidden()");
    }

    @Override
    public void onRewardedAdLoadState(boolean loaded) {
        callGame("onRewardedAdLoadState(" + loaded + ")");
    }

    @Override
    public void onRewardedAdDisplay() {
        callGame("onRewardedAdDisplay()");
    }

    @Override
    public void onRewardedAdComplete() {
        callGame("onRewardedAdComplete()");
    }

    @Override
    public void onUserRewarded() {
        callGame("onUserRewarded()");
    }

    @Override
    public void onRewardedAdHidden(boolean isWatchCompleted) {
        callGame("onRewardedAdHidden(" + isWatchCompleted + ")");
    }
}
