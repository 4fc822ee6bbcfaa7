/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): IMimoSdkListener,
 * written for this project. */
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {

    void onSdkInitSuccess();

    void onSdkInitFailed();
}
