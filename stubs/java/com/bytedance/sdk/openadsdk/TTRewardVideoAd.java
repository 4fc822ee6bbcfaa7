/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTRewardVideoAd, which no registry serves;
 * written for this project. showRewardVideoAd plays the ad through at once: onAdShow,
 * onVideoComplete, onRewardVerify(true, amount, name from the AdSlot), onAdClose.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * The activity is ignored, no video screen opens and the reward is always verified; the real
     * Pangle SDK plays the video in its own screen and reports these events as they happen.
     */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        });
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
            }
        });
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                l.onRewardVerify(true, rewardAmount, rewardName);
            }
        });
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                l.onAdClose();
            }
        });
    }
}
