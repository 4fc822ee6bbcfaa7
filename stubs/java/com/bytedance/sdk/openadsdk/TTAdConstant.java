/*
 * Stand-in for the Pangle (bytedance) ad SDK class TTAdConstant, which no registry serves;
 * written for this project. The values are the numbers that the splash screen's init once passed
 * bare: 1 for the dark title bar, 4 and 3 for WIFI and 3G.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
