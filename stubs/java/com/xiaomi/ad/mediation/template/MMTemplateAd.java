/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMTemplateAd,
 * written for this project. Showing adds a blank coloured view to the template container,
 * then reports loaded, shown and dismissed (removing the view), each posted to the main
 * looper. */
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {

    private static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ViewGroup container;

    public interface TemplateAdInteractionListener {

        void onAdRenderFailed();

        void onAdLoaded();

        void onAdClicked();

        void onAdShow();

        void onError(MMAdError error);

        void onAdDismissed();
    }

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        final View placeholder = container != null ? new View(container.getContext()) : null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (placeholder != null) {
                    placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
                    container.addView(placeholder, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (placeholder != null) {
                    container.removeView(placeholder);
                }
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
    }
}
