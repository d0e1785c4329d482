/*
 * Wraps one MAX interstitial unit: the constructor creates the ad, registers this object for its
 * events and starts loading at once, and each load is also reported to the state listener.
 * AdDecorator handles the other events. Hiding adds a report whose watched flag is always true,
 * since an interstitial has no reward.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdDecorator extends AdDecorator {
    public static final String adType = "InterstitialAd";
    private MaxInterstitialAd interstitialAd;

    public InterstitialAdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        super(adUnitId, activity, adStateListener);
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        // Registered before the first load so that the load's result reaches this decorator.
        interstitialAd.setListener(this);

        // Load the first ad
        load();
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public void load() {
        interstitialAd.loadAd();
        adStateListener.loadAd(getAdType(), adUnitId);
    }

    @Override
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    @Override
    public boolean isNeedRetry() {
        return true;
    }

    /**
     * The SDK shows a ready ad; for one that is not ready it reports a display failure, which
     * reloads.
     */
    @Override
    public void show() {
        interstitialAd.showAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        super.onAdHidden(ad);
        adStateListener.onAdHidden(getAdType(), ad.getAdUnitId(), true);
    }
}
