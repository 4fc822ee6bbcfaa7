/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTAdNative, which no registry serves; written
 * for this project. A load with a non-empty code id answers with one blank placeholder ad; an
 * empty or null code id answers with onError. Answers are posted to the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The placeholder answers at once, so the timeout never runs out and onTimeout is not called. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final String codeId = adSlot.getCodeId();
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholders.isEmpty(codeId)) {
                    listener.onError(Placeholders.ERROR_NO_CODE_ID, Placeholders.ERROR_NO_CODE_ID_MSG);
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    /**
     * In this stub, banner and interstitial loads give the same blank placeholder of the slot's
     * express size. The SDK serves banner and interstitial ads of their own kinds.
     */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        final String codeId = adSlot.getCodeId();
        if (Placeholders.isEmpty(codeId)) {
            Placeholders.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(Placeholders.ERROR_NO_CODE_ID, Placeholders.ERROR_NO_CODE_ID_MSG);
                }
            });
            return;
        }
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.getRewardName(), adSlot.getRewardAmount()));
            }
        });
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoCached();
            }
        });
    }

    private void loadExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        final String codeId = adSlot.getCodeId();
        final float width = adSlot.getExpressWidth();
        final float height = adSlot.getExpressHeight();
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholders.isEmpty(codeId)) {
                    listener.onError(Placeholders.ERROR_NO_CODE_ID, Placeholders.ERROR_NO_CODE_ID_MSG);
                } else {
                    List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
                    ads.add(new TTNativeExpressAd(context, width, height));
                    listener.onNativeExpressAdLoad(ads);
                }
            }
        });
    }
}
