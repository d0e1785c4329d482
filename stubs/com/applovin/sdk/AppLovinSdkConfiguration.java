// Stand-in for the MAX ad SDK (an ad service, not rebuilt): the configuration that initializeSdk
// hands back; nothing reads it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
