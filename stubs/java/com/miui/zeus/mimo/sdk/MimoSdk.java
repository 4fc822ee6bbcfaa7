/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): MimoSdk, written for
 * this project. Init always succeeds; the answer is posted to the main looper. */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {

    private MimoSdk() {
    }

    public static void init(Context context, String appId, String appKey, String appToken,
                            final IMimoSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSdkInitSuccess();
                }
            }
        });
    }
}
