// Stand-in for the MAX ad SDK (an ad service, not rebuilt): verbose logging lets AppLovinSdk log.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
