/* Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): IAdWorker, written for
 * this project. */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {

    void loadAndShow(String positionId);

    void load(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
