// Stand-in for the ad service's SDK, which no registry here serves: the game reads nothing from a
// reward.
package com.google.android.gms.ads.reward;

/**
 * Lacks the real getType and getAmount.
 */
public interface RewardItem {
}
