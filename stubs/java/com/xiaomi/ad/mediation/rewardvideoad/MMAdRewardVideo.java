/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMAdRewardVideo,
 * written for this project. A load with a non-empty tag id yields one blank ad; an empty
 * or null id yields a load error. Answers are posted to the main looper. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {

    private static final int ERROR_NO_TAG_ID = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String tagId;

    public interface RewardVideoAdListener {

        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }

    public MMAdRewardVideo(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        final boolean hasId = tagId != null && !tagId.isEmpty();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasId) {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
                } else {
                    listener.onRewardVideoAdLoadError(new MMAdError(ERROR_NO_TAG_ID));
                }
            }
        });
    }
}
