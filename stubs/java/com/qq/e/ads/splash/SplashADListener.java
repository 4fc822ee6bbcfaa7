/*
 * Stand-in for the GDT (Tencent, com.qq.e) ad SDK interface SplashADListener, which no registry
 * serves; written for this project.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADDismissed();

    void onNoAD(AdError error);
}
