/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMAdError,
 * written for this project. */
package com.xiaomi.ad.mediation;

public class MMAdError {

    public int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
