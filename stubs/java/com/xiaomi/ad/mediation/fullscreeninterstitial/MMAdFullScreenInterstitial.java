/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry):
 * MMAdFullScreenInterstitial, written for this project. A load with a non-empty tag id
 * yields one blank ad; an empty or null id yields a load error. Answers are posted to the
 * main looper. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {

    private static final int ERROR_NO_TAG_ID = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String tagId;

    public interface FullScreenInterstitialAdListener {

        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    public MMAdFullScreenInterstitial(Application application, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        final boolean hasId = tagId != null && !tagId.isEmpty();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasId) {
                    listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
                } else {
                    listener.onFullScreenInterstitialAdLoadError(new MMAdError(ERROR_NO_TAG_ID));
                }
            }
        });
    }
}
