/* Stand-in for the Xiaomi mediation ad SDK (not served by any registry): MMAdConfig,
 * written for this project. It only holds the request settings the project sets. */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public enum Orientation {
        ORIENTATION_HORIZONTAL
    }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public Orientation interstitialOrientation;
    public int splashAdTimeOut;
    public int sloganColor;

    private Activity rewardVideoActivity;
    private Activity splashActivity;
    private Activity insertActivity;
    private ViewGroup splashContainer;
    private ViewGroup templateContainer;

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    /* Read by the splash and template stand-ins, which live in other packages,
     * so these two getters cannot be package-private. */
    public ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }
}
