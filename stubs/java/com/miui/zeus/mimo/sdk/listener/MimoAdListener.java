/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): MimoAdListener,
 * written for this project. */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded(int count);

    void onStimulateSuccess();
}
