// Stand-in for the MAX ad SDK (an ad service, not rebuilt): the reward of a rewarded ad; nothing
// reads it.
package com.applovin.mediation;

public interface MaxReward {
}
