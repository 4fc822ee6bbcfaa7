package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;

public class MIUtils {
    /**
     * Appends the message as one line to log.txt in the app's files folder. Called from catch
     * blocks, so it never throws.
     */
    public static void writeToDisk(String msg) {
        try {
            FileWriter writer = new FileWriter(new File(AppActivity.getContext().getFilesDir(), "log.txt"), true);
            writer.write(msg + "\n");
            writer.close();
        } catch (Exception e) {
            Log.e(MIConst.DDZTag, "writeToDisk error:" + e.getMessage());
        }
    }

    /**
     * Pixels to dp, rounded: 700 px at density 2.0 gives 350.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
