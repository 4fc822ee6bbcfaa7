/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTAdManager, which no registry serves; written
 * for this project.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /** The stand-in needs no permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }

    /** The context is used to build the placeholder views of the ads this TTAdNative loads. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
