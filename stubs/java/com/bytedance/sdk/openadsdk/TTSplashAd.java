/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTSplashAd, which no registry serves; written
 * for this project. Its view is a blank placeholder; once a listener is set the ad plays through
 * at once: onAdShow, then onAdTimeOver.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private View splashView;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = Placeholders.newView(context, 0, 0);
        }
        return splashView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(getSplashView(), Placeholders.INTERACTION_TYPE_PLACEHOLDER);
            }
        });
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        });
    }
}
