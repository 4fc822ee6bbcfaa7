/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not served by any registry).
 * Like the engine, onCreate puts the game view on screen; here the view draws nothing and the
 * script engine is replaced by Cocos2dxJavascriptJavaBridge, which logs what it is given.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
