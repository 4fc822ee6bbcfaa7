/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry):
 * MMFullScreenInterstitialAd, written for this project. Showing plays the blank ad through
 * at once: shown, video complete, closed, each posted to the main looper. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMFullScreenInterstitialAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenInterstitialAdInteractionListener interactionListener;

    public interface FullScreenInterstitialAdInteractionListener {

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity is ignored and no screen opens; the real Xiaomi mediation SDK shows the ad in
     * its own full-screen view and reports closing when the user dismisses it.
     */
    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        final MMFullScreenInterstitialAd ad = this;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(ad);
            }
        });
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoComplete(ad);
            }
        });
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed(ad);
            }
        });
    }
}
