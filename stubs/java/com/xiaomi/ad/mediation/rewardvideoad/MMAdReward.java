/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMAdReward,
 * written for this project. The project only receives it, so it carries nothing. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {

    MMAdReward() {
    }
}
