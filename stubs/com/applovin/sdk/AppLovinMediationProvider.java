// Stand-in for the MAX ad SDK (an ad service, not rebuilt): the mediation provider's name.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
