/*
 * Stand-in for the Cocos2d-x engine's helper: runs work on the (stand-in) GL thread and tells the
 * app's version name.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static Activity activity;
    private static final Handler glThread = new Handler(Looper.getMainLooper());

    static void init(Activity a) {
        activity = a;
    }

    public static void runOnGLThread(Runnable r) {
        glThread.post(r);
    }

    public static String getVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
