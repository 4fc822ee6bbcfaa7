/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTNativeExpressAd, which no registry serves;
 * written for this project. The ad is a blank placeholder view of the AdSlot's express size.
 * render() posts onRenderSuccess, then, for a banner (whose view shows once rendered), onAdShow;
 * showInteractionExpressAd posts onAdShow then, for an AdInteractionListener, onAdDismiss. After destroy() no further callback is made.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final float width;
    private final float height;
    private View expressView;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return Placeholders.INTERACTION_TYPE_PLACEHOLDER;
    }

    public void render() {
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                ExpressAdInteractionListener l = liveListener();
                if (l != null) {
                    l.onRenderSuccess(view(), width, height);
                }
            }
        });
        if (!(listener instanceof AdInteractionListener)) {
            postShow();
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        postShow();
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                ExpressAdInteractionListener l = liveListener();
                if (l instanceof AdInteractionListener) {
                    ((AdInteractionListener) l).onAdDismiss();
                }
            }
        });
    }

    /** Drops the listeners; the view is left where the caller put it. */
    public void destroy() {
        destroyed = true;
        listener = null;
        downloadListener = null;
    }

    private void postShow() {
        Placeholders.post(new Runnable() {
            @Override
            public void run() {
                ExpressAdInteractionListener l = liveListener();
                if (l != null) {
                    l.onAdShow(view(), Placeholders.INTERACTION_TYPE_PLACEHOLDER);
                }
            }
        });
    }

    private ExpressAdInteractionListener liveListener() {
        return destroyed ? null : listener;
    }

    private View view() {
        if (expressView == null) {
            expressView = Placeholders.newView(context, width, height);
        }
        return expressView;
    }
}
