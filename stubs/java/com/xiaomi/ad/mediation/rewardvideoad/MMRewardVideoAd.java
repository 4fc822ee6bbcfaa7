/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMRewardVideoAd,
 * written for this project. Showing plays the blank ad through at once: shown, video
 * complete, reward, closed, each posted to the main looper. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RewardVideoAdInteractionListener interactionListener;

    public interface RewardVideoAdInteractionListener {

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity is never used and nothing is put on screen, whereas the real SDK shows its
     * video ad in that activity.
     */
    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        final MMRewardVideoAd ad = this;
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
                listener.onAdReward(ad, new MMAdReward());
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
