// Stand-in for the MAX ad SDK (an ad service, not rebuilt), shared by the interstitial and the
// rewarded ad: a load succeeds on the main looper unless the unit id is empty, and a show of a
// loaded ad reports displayed, then hidden; a show of an ad that is not loaded fails to display.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd implements MaxAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    abstract MaxAdListener listener();

    /**
     * What the ad reports while it is on screen, between displayed and hidden.
     */
    void play() {
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener().onAdLoadFailed(adUnitId, new MaxError(-1, "empty ad unit id"));
                } else {
                    ready = true;
                    listener().onAdLoaded(FullscreenAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener().onAdDisplayFailed(FullscreenAd.this, new MaxError(-2, "ad not ready"));
                    return;
                }
                ready = false;
                listener().onAdDisplayed(FullscreenAd.this);
                play();
                listener().onAdHidden(FullscreenAd.this);
            }
        });
    }
}
