package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Ad {
    /**
     * True while one of the app's own screens or an ad is over the game.
     */
    public static boolean isCreatedNewActivity = false;

    /**
     * Tells the script the outcome of a reward video: 1 rewarded, 0 closed without reward.
     */
    static void giveReward(final String rewardName, final int result) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String call = String.format("window.adbridge.giveReward(\"%s\", %d);", rewardName, result);
                Cocos2dxJavascriptJavaBridge.evalString(call);
            }
        });
    }
}
