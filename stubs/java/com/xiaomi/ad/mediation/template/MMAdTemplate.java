/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMAdTemplate,
 * written for this project. A load with a non-empty tag id yields a list of one blank ad
 * bound to the template container; an empty or null id yields a load error. Answers are
 * posted to the main looper. */
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {

    private static final int ERROR_NO_TAG_ID = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String tagId;

    public interface TemplateAdListener {

        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final TemplateAdListener listener) {
        final boolean hasId = tagId != null && !tagId.isEmpty();
        final ViewGroup container = config != null ? config.getTemplateContainer() : null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasId) {
                    listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(container)));
                } else {
                    listener.onTemplateAdLoadError(new MMAdError(ERROR_NO_TAG_ID));
                }
            }
        });
    }
}
