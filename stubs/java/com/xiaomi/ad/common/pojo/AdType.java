/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): AdType, written for
 * this project. Only the kinds the project asks for. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_REWARDED_VIDEO
}
