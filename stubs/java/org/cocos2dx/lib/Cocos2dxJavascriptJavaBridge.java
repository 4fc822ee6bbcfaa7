/*
 * Stand-in for the Cocos2d-x script bridge. There is no JavaScript engine here: each script the
 * app hands to the game is written to the log under the tag "JsBridge", where it can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JsBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
