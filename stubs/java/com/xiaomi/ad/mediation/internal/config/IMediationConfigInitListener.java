/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry):
 * IMediationConfigInitListener, written for this project. */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int code);
}
