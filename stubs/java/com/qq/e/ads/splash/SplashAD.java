/*
 * Stand-in for the GDT (Tencent, com.qq.e) ad SDK class SplashAD, which no registry serves;
 * written for this project. fetchAndShowIn puts a blank placeholder view in the container and
 * plays the splash through at once: onADPresent, onADExposure, ticks of 3000, 2000 and 1000 ms,
 * onADDismissed. An empty or null posId gives onNoAD instead. Callbacks are posted to the main
 * looper.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final int ERROR_NO_POS_ID = -1;
    private static final String ERROR_NO_POS_ID_MSG = "empty posId";
    private static final long[] TICKS_MS = {3000, 2000, 1000};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final Map<String, Object> ext = new HashMap<String, Object>();

    public SplashAD(Activity activity, ViewGroup adContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        if (posId == null || posId.length() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                View placeholder = new View(activity != null ? activity : container.getContext());
                placeholder.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        });
        for (final long tick : TICKS_MS) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(tick);
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
    }

    /** Extra information about the shown ad; the placeholder has none, so the map is empty. */
    public Map<String, Object> getExt() {
        return ext;
    }
}
