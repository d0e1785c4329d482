// Stand-in for the MAX ad SDK (an ad service, not rebuilt): a banner is a plain solid bar; a load
// succeeds on the main looper unless the unit id is empty; it never refreshes by itself.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View implements MaxAd {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.DKGRAY);
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-1, "empty ad unit id"));
                } else {
                    listener.onAdLoaded(MaxAdView.this);
                }
            }
        });
    }

    /**
     * This stand-in loads only when asked, so there is no refresh to start or stop.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
