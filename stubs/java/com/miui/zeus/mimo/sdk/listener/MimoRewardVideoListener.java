/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): MimoRewardVideoListener,
 * written for this project. Adds the video events to MimoAdListener. */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
