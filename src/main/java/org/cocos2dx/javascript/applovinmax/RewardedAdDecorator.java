package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAdDecorator extends AdDecorator implements MaxRewardedAdListener {
    public static final String adType = "RewardedAd";
    private MaxRewardedAd rewardedAd;
    /**
     * Whether the ad on screen has rewarded the user; reset by each show.
     */
    private boolean rewarded = false;

    public RewardedAdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        super(adUnitId, activity, adStateListener);
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(this);

        // Load the first ad
        load();
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public void load() {
        rewardedAd.loadAd();
        adStateListener.loadAd(getAdType(), adUnitId);
    }

    @Override
    public boolean isReady() {
        return rewardedAd.isReady();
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
        rewarded = false;
        rewardedAd.showAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        adStateListener.onRewardedAdStart(ad.getAdUnitId());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        adStateListener.onRewardedAdComplete(ad.getAdUnitId());
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        rewarded = true;
        adStateListener.onRewardedAdReward(ad.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        super.onAdHidden(ad);
        // Watched means rewarded during this show.
        adStateListener.onAdHidden(getAdType(), ad.getAdUnitId(), rewarded);
    }
}
