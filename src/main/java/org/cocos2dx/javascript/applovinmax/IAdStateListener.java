/*
 * Callbacks that ad wrappers raise toward AdManager, each tagged with the ad type string and unit
 * id so one listener can serve the banner, interstitial and rewarded wrappers.
 */
package org.cocos2dx.javascript.applovinmax;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxError;

public interface IAdStateListener {
    void loadAd(String adType, String adUnitId);

    void onAdClicked(String adType, @NonNull String adUnitId);

    void onAdCreated(String adType, @NonNull String adUnitId);

    void onAdDisplayFailed(String adType, String adUnitId, MaxError errorCode);

    void onAdDisplayed(String adType, String adUnitId);

    /**
     * The banner wrapper always passes true for isWatchCompleted.
     */
    void onAdHidden(String adType, @NonNull String adUnitId, boolean isWatchCompleted);

    void onAdLoadFailed(String adType, String adUnitId, MaxError errorCode);

    void onAdLoaded(String adType, String adUnitId);

    void onRewardedAdComplete(String adUnitId);

    void onRewardedAdReward(String adUnitId);

    void onRewardedAdStart(String adUnitId);
}
