package org.cocos2dx.javascript;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.ad.SplashAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): launches the app from its launcher activity with Robolectric as the phone,
 * the ad configuration served on 127.0.0.1, and prints the log as it goes. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer server = Host.serveConfig();
        try {
            Host host = new Host();
            host.launch(SplashAd.class, new Intent(Intent.ACTION_MAIN));
            host.run();
            System.out.println("== on screen now: " + host.top().getClass().getName());
        } finally {
            server.stop(0);
        }
    }
}
