/*
 * Ad events that AdManager reports to the game, one method each. Every load-state method carries
 * true for a successful load and false for a failed one.
 */
package org.cocos2dx.javascript.applovinmax;

/**
 * The ad events that AdManager hands to the game.
 */
public interface IAdListener {
    void onBannerAdLoadState(boolean loaded);

    void onInterstitialAdLoadState(boolean loaded);

    void onInterstitialAdDisplay();

    void onInterstitialAdHidden();

    void onRewardedAdLoadState(boolean loaded);

    void onRewardedAdDisplay();

    void onRewardedAdComplete();

    void onUserRewarded();

    void onRewardedAdHidden(boolean isWatchCompleted);
}
