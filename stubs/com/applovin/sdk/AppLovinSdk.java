// Stand-in for the MAX ad SDK (an ad service, not rebuilt): it reaches no ad network.
// initializeSdk reports the SDK initialized on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps one shared instance whose methods ignore every Context argument, and hands initialization
 * listeners an empty configuration, where the real SDK builds on the context and fills the
 * configuration in.
 */
public final class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static final AppLovinSdk instance = new AppLovinSdk();

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private String userIdentifier;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                instance.log("SDK initialized, mediation provider " + instance.mediationProvider);
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        log("user identifier " + this.userIdentifier);
    }

    private void log(String message) {
        if (settings.verboseLogging) Log.i(TAG, message);
    }
}
