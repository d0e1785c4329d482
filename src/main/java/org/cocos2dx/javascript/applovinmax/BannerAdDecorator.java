/*
 * Banner wrapper that creates a MaxAdView, attaches it across the bottom of the activity's content
 * view at the banner_height dimension and loads it at once. clientIsShow holds the latest show or
 * hide request, while visible tracks the state last applied on the UI thread. show and hide post
 * work only when the two disagree. The first successful load re-applies the requested state, and
 * load failures schedule no retries.
 */
package org.cocos2dx.javascript.applovinmax;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.R;

public class BannerAdDecorator extends AdDecorator implements MaxAdViewAdListener {
    private static final String TAG = "BannerAdDecorator";
    public static final String adType = "BannerAd";
    private MaxAdView adView;
    /**
     * True until the first onAdLoaded.
     */
    private boolean firstLoaded = true;
    /**
     * Starts true because the view is added in its default visible state; it changes only inside
     * UI-thread runnables.
     */
    private boolean visible = true;
    /**
     * volatile because it is written by callers and read by the posted runnables on the UI thread.
     */
    private volatile boolean clientIsShow = false;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public BannerAdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        super(adUnitId, activity, adStateListener);
        // Create the ad view
        adView = new MaxAdView(adUnitId, activity);
        adView.setListener(this);

        // Create the layout for the ad view
        int adHeight = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight);
        params.gravity = Gravity.BOTTOM;
        params.setLayoutDirection(Gravity.BOTTOM);
        // The content view is a FrameLayout, matching these FrameLayout.LayoutParams, so the
        // bottom gravity applies once the view is added below.
        adView.setLayoutParams(params);

        // Add the ad view to your activity layout
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView);

        // Load the ad
        load();
    }


    private void firstLoaded() {
        // Cleared first, so later onAdLoaded calls skip this.
        firstLoaded = false;
        if (clientIsShow) {
            show();
        } else {
            hide();
        }
    }

    public void hide() {
        // 已经显示了才需要执行
        clientIsShow = false;
        // Posts only when the last applied state is visible; the runnable also stops auto refresh,
        // which show() restarts.
        if (visible) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A show made after this hide was posted wins.
                    if (clientIsShow) return;
                    adView.setVisibility(View.GONE);
                    adView.stopAutoRefresh();
                    visible = false;
                }
            });
        }
    }

    @Override
    public boolean isNeedRetry() {
        // Banner load failures are reported, but AdDecorator.onAdLoadFailed schedules no retry.
        return false;
    }

    @Override
    public void load() {
        adView.loadAd();
        adStateListener.loadAd(getAdType(), adUnitId);
    }

    @Override
    public boolean isReady() {
        // Always true, so readiness never blocks a banner request.
        return true;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        super.onAdHidden(ad);
        // super reloads first; the hide is then reported as watch-completed, which AdManager
        // ignores for banners.
        adStateListener.onAdHidden(getAdType(), ad.getAdUnitId(), true);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        super.onAdLoaded(ad);

        if(firstLoaded){
            firstLoaded();
        }
    }

    @Override
    public void show() {
        clientIsShow = true;
        // 未显示才需要执行
        if (!visible) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A hide made after this show was posted wins.
                    if (!clientIsShow) return;
                    adView.setVisibility(View.VISIBLE);
                    adView.startAutoRefresh();
                    visible = true;
                }
            });
        }

    }

    @Override
    public String getAdType() {
        return adType;
    }
}
