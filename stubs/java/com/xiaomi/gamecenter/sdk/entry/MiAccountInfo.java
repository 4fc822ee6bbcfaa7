/* Stand-in for the Xiaomi game center SDK's signed-in account (not served by any registry). */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private String uid;

    public String getUid() {
        return uid;
    }
}
