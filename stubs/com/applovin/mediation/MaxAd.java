// Stand-in for the MAX ad SDK (an ad service, not rebuilt): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
