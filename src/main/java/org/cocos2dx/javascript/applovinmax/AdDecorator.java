/*
 * Base for MAX ad wrappers: it keeps the unit id, activity and IAdStateListener, and relays MAX
 * listener callbacks to that listener tagged with getAdType(). Subclasses implement load,
 * isNeedRetry and getAdType, which this class calls. A hidden ad or a failed display triggers an
 * immediate reload, and a load failure schedules a delayed retry when isNeedRetry allows it.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public abstract class AdDecorator implements IAdDecorator, MaxAdListener {

    protected String adUnitId;
    protected Activity activity;
    protected IAdStateListener adStateListener;
    protected int retryAttempt = 0;

    public AdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.adStateListener = adStateListener;
        // getAdType() is called before the subclass constructor body runs, so it must not depend
        // on subclass fields.
        adStateListener.onAdCreated(getAdType(), adUnitId);
    }

    @Override
    public void delayLoad(long delayMillis) {
        // new Handler() uses the calling thread's Looper, so delayLoad needs a thread that has
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, delayMillis);
    }

    // MAX Ad Listener
    @Override
    public void onAdClicked(MaxAd ad) {
        adStateListener.onAdClicked(getAdType(), adUnitId);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reloads right away, without the retry delay.
        adStateListener.onAdDisplayFailed(getAdType(), adUnitId, error);
        load();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        adStateListener.onAdDisplayed(getAdType(), ad.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Ad is hidden. Pre-load the next ad
        load();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Reports this wrapper's own unit id rather than the callback's parameter.
        adStateListener.onAdLoadFailed(getAdType(), this.adUnitId, error);

        if (isNeedRetry()) {
            // Retry delay grows linearly with the retry attempt count:
            // 0sec, 2sec, 4sec, 6sec, then starts over
            delayLoad(TimeUnit.SECONDS.toMillis(2 * retryAttempt));
            retryAttempt++;
            if (retryAttempt >= 4) {
                retryAttempt = 0;
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adStateListener.onAdLoaded(getAdType(), ad.getAdUnitId());
        // Ad is loaded. Reset retryAttempts
        retryAttempt = 0;
    }
}
