/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMAdSplash,
 * written for this project. A load with a non-empty tag id shows a blank coloured view in
 * the splash container and dismisses it at once; an empty or null id reports an error.
 * Every callback is posted to the main looper. */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {

    private static final int ERROR_NO_TAG_ID = -1;
    private static final int PLACEHOLDER_COLOR = Color.DKGRAY;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String tagId;

    public interface SplashAdInteractionListener {

        void onAdShow();

        void onAdSkip();

        void onAdDismissed();

        void onAdClicked();

        void onError(MMAdError error);
    }

    public MMAdSplash(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        if (tagId == null || tagId.isEmpty()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new MMAdError(ERROR_NO_TAG_ID));
                    }
                }
            });
            return;
        }
        final ViewGroup container = config != null ? config.getSplashContainer() : null;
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
