// Stand-in for the MAX ad SDK (an ad service, not rebuilt): a rewarded ad, as FullscreenAd says;
// on screen it reports started, completed and rewarded.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }

    @Override
    void play() {
        listener.onRewardedVideoStarted(this);
        listener.onRewardedVideoCompleted(this);
        listener.onUserRewarded(this, new MaxReward() {
        });
    }
}
