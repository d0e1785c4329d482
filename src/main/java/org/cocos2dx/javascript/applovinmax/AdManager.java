/*
 * Singleton front end for AppLovin MAX ads. init stores the unit ids, the requested banner
 * visibility and the listeners, builds an internal IAdStateListener and starts SDK initialization.
 * onSdkInitialized then creates the wrappers, sets isInited and applies the banner visibility.
 * Until that callback the ready checks return false and the interstitial and rewarded show calls
 * do nothing. Wrapper events come back through the state listener, which maps each ad type string
 * to IAdListener calls and, when a tracking listener was given, reports load failures as
 * "adLoadFailed" events.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;

public class AdManager implements AppLovinSdk.SdkInitializationListener {
    private static final String TAG = "AdManager";

    /**
     * Public so the show methods can read them back through getInstance() for AppsFlyer event
     * values.
     */
    public String bannerAdUnitId;
    public String interstitialAdUnitId;
    public String rewardedAdUnitId;

    private Activity activity;
    /**
     * Holds the last requested banner state, including requests made before the banner exists.
     */
    private boolean bannerVisible;
    private boolean enableLog;
    /**
     * The state listener calls it without null checks, so init needs a non-null one.
     */
    private IAdListener adListener;
    private IAdStateListener adStateListener;
    /**
     * Optional; null skips load-failure tracking.
     */
    private ITrackEventListener trackEventListener;

    private BannerAdDecorator bannerAdDecorator;
    private InterstitialAdDecorator interstitialAdDecorator;
    private RewardedAdDecorator rewardedAdDecorator;

    /**
     * Set only in onSdkInitialized; it gates the interstitial and rewarded calls.
     */
    private boolean isInited = false;

    private static AdManager adManager = new AdManager();

    public static AdManager getInstance() {
        return adManager;
    }

    public void hideBannerAd() {
        // Stored even when no banner exists yet, so onSdkInitialized honours it later.
        bannerVisible = false;
        Log.i(TAG, "hideBannerAd: " + (bannerAdDecorator != null));
        if (bannerAdDecorator != null) {
            bannerAdDecorator.hide();
        }
    }

    public void init(String bannerAdUnitId, boolean bannerVisible, String interstitialAdUnitId, String rewardedAdUnitId, Activity activity, boolean enableLog, IAdListener adListener) {
        // Same setup without load-failure tracking.
        init(bannerAdUnitId, bannerVisible, interstitialAdUnitId, rewardedAdUnitId, activity, enableLog, adListener, null);
    }

    public boolean isInterstitialAdReady() {
        // Returns false until onSdkInitialized has created the wrapper.
        return isInited ? interstitialAdDecorator.isReady() : false ;
    }

    public boolean isRewardedAdReady() {
        System.out.print("cocos2dx-----------------isRewardedAdReady--------"+isInited);
        return isInited ? rewardedAdDecorator.isReady() : false ;
    }

    /**
     * Runs after the AppLovinSdk.initializeSdk call in init completes; the API level requirement
     * comes from the BannerAdDecorator constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Log.i(TAG, "onSdkInitialized: ");
        if (enableLog)
            Log.i(TAG, "init: bannerAdUnitId is " + bannerAdUnitId + " interstitialAdUnitId is " + interstitialAdUnitId + " rewardedAdUnitId is " + rewardedAdUnitId);
        // A null or empty banner id creates no banner, and showBannerAd and hideBannerAd then only
        // update the flag.
        if (bannerAdUnitId != null && !bannerAdUnitId.equals(""))
            bannerAdDecorator = new BannerAdDecorator(this.bannerAdUnitId, activity, adStateListener);
        interstitialAdDecorator = new InterstitialAdDecorator(interstitialAdUnitId, activity, adStateListener);
        rewardedAdDecorator = new RewardedAdDecorator(rewardedAdUnitId, activity, adStateListener);
        // Set after the interstitial and rewarded wrappers exist, so the gated calls reach them
        // only once they are created.
        isInited = true;

        // Applies the state from init or from show and hide calls made while initialization was
        // pending.
        if (bannerVisible) showBannerAd();
        else hideBannerAd();
    }

    public void setUserIdentifier(String userId) {
        // Uses the activity stored by init.
        AppLovinSdk.getInstance(activity).setUserIdentifier(userId);
    }

    public void showBannerAd() {
        bannerVisible = true;
        Log.i(TAG, "showBannerAd: " + (bannerAdDecorator != null));
        if (bannerAdDecorator != null) {
            bannerAdDecorator.show();
        }
    }

    public void showInterstitialAd() {
        System.out.print("cocos2dx-----------------showInterstitialAd--------"+isInited);
        // The event is logged once show() is called, without checking isInterstitialAdReady.
        if (isInited) {
            interstitialAdDecorator.show();
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("inter_palcement", AdManager.getInstance().interstitialAdUnitId);
            AppsFlyerManager.getInstance().logEvent("ad_inter", eventValue);
        }
    }

    /**
     * A true result means only that the SDK was initialized and show() was called; it does not
     * check isRewardedAdReady.
     */
    public boolean showRewardedAd() {
        System.out.print("cocos2dx-----------------showRewardedAd--------"+isInited);
        if (isInited) {
            rewardedAdDecorator.show();
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("video_palcement", AdManager.getInstance().rewardedAdUnitId);
            AppsFlyerManager.getInstance().logEvent("ad_video", eventValue);
            return true;
        } else {
            return false;
        }
    }

    public void init(String bannerAdUnitId, boolean bannerVisible, String interstitialAdUnitId, String rewardedAdUnitId, Activity activity, boolean enableLog, IAdListener adListener, ITrackEventListener trackEventListener) {
        this.bannerAdUnitId = bannerAdUnitId;
        this.bannerVisible = bannerVisible;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.activity = activity;
        this.enableLog = enableLog;
        this.adListener = adListener;
        this.trackEventListener = trackEventListener;
        // Built before SDK initialization, so every wrapper receives the same listener.
        this.adStateListener = createAdStateListener();

        // Verbose SDK logging is turned on whatever enableLog says.
        AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(true);
        AppLovinSdk.getInstance(activity).setMediationProvider(AppLovinMediationProvider.MAX);
        // Asynchronous; this object receives onSdkInitialized when it is done.
        AppLovinSdk.initializeSdk(activity, this);
    }


    private IAdStateListener createAdStateListener() {
        // The anonymous listener reads enableLog, adListener and trackEventListener when each
        // event arrives, so a later init call changes its behaviour too.
        return new IAdStateListener() {
            @Override
            public void loadAd(String adType, String adUnitId) {
                // Load requests, clicks, creations and display failures are only logged.
                if (enableLog) Log.i(TAG, "loadAd: adType = " + adType + " adUnitId = " + adUnitId);

            }

            @Override
            public void onAdClicked(String adType, @NonNull String adUnitId) {
                if (enableLog) Log.i(TAG, "onAdClicked: adType = " + adType + " adUnitId = " + adUnitId);

            }

            @Override
            public void onAdCreated(String adType, @NonNull String adUnitId) {
                if (enableLog) Log.i(TAG, "onAdCreated: adType = " + adType + " adUnitId = " + adUnitId);

            }

            @Override
            public void onAdDisplayFailed(String adType, String adUnitId, MaxError errorCode) {
                if (enableLog)
                    Log.i(TAG, "onAdDisplayFailed: adType = " + adType + " adUnitId = " + adUnitId + " errorCode is " + errorCode);

            }

            @Override
            public void onAdDisplayed(String adType, String adUnitId) {
                if (enableLog)
                    Log.i(TAG, "onAdDisplayed: adType = " + adType + " adUnitId = " + adUnitId);
                // Banner displays are not forwarded; only interstitial and rewarded types reach
                // adListener.
                switch (adType) {
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdDisplay();
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdDisplay();
                        break;
                }
            }

            @Override
            public void onAdHidden(String adType, @NonNull String adUnitId, boolean isWatchCompleted) {
                if (enableLog)
                    Log.d("Max", "onAdHidden: adType = " + adType + " adUnitId = " + adUnitId + " isWatchCompleted " + isWatchCompleted);
                // Banner hide events, which BannerAdDecorator reports with isWatchCompleted true,
                // are dropped here.
                switch (adType) {
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdHidden();
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdHidden(isWatchCompleted);
                        break;
                }
            }

            @Override
            public void onAdLoadFailed(String adType, String adUnitId, MaxError errorCode) {
                if (enableLog)
                    Log.i(TAG, "onAdLoadFailed: adType = " + adType + " adUnitId = " + adUnitId + " errorCode is " + errorCode);

                // Each ad type maps to its own load-state callback with false; onAdLoaded below
                // does the same with true.
                switch (adType) {
                    case BannerAdDecorator.adType:
                        adListener.onBannerAdLoadState(false);
                        break;
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdLoadState(false);
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdLoadState(false);
                        break;
                }

                if (trackEventListener != null) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("adUnitId", adUnitId);
                    // The MaxError object goes into the map as is, not as a numeric code.
                    param.put("errorCode", errorCode);
                    trackEventListener.track("adLoadFailed", param);
                }

            }

            @Override
            public void onAdLoaded(String adType, String adUnitId) {
                if (enableLog)
                    Log.i(TAG, "onAdLoaded: adType = " + adType + " adUnitId = " + adUnitId);
                switch (adType) {
                    case BannerAdDecorator.adType:
                        adListener.onBannerAdLoadState(true);
                        break;
                    case InterstitialAdDecorator.adType:
                        adListener.onInterstitialAdLoadState(true);
                        break;
                    case RewardedAdDecorator.adType:
                        adListener.onRewardedAdLoadState(true);
                        break;
                }
            }

            @Override
            public void onRewardedAdComplete(String adUnitId) {
                if (enableLog)
                    Log.i(TAG, "onRewardedAdComplete: adUnitId = " + adUnitId);
                // Completion and reward are separate callbacks; only onRewardedAdReward leads to
                // onUserRewarded.
                adListener.onRewardedAdComplete();
            }

            @Override
            public void onRewardedAdReward(String adUnitId) {
                if (enableLog)
                    Log.i(TAG, "onRewardedAdReward: adUnitId = " + adUnitId);

                adListener.onUserRewarded();
            }

            @Override
            public void onRewardedAdStart(String adUnitId) {
                // Start is only logged; no IAdListener call follows.
                if (enableLog)
                    Log.i(TAG, "onRewardedAdStart: adUnitId = " + adUnitId);
            }
        };
    }
}
