/*
 * Drives the game activity, Xiaomi login, the Xiaomi splash exit dialog and the splash restart
 * under Robolectric. Host starts activities and runs the main looper; results are read from the
 * log, the queue of started intents and the dialog and process shadows. ShadowLog.clear before a
 * check keeps earlier startup lines out of the count.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.Weixin.WeixinManager;
import org.cocos2dx.javascript.ad.MimoSplash;
import org.cocos2dx.javascript.ad.SplashAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Test
    public void gameStartLaysTheContainersStartsTheServicesAndShowsTheXiaomiSplash() {
        Host host = Host.startGame();
        // The game is the top activity after startup, and the containers are looked up in it.
        MimoSplash game = (MimoSplash) host.top();

        assertTrue(game.findViewById(MIConst.frameLayoutId) instanceof RelativeLayout);
        assertTrue(game.findViewById(MIConst.frameLayoutInterstitialId) instanceof FrameLayout);
        // The TCAgent line shows TalkingData started with the placeholder app id and the xiaomi
        // channel.
        assertTrue(Host.log("TCAgent").contains("init YOUR_TALKINGDATA_APP_ID xiaomi"));
        assertNotNull(WeixinManager.api);
        assertTrue(MinoAd.isInitOk);
        // launched.get(0) is the game; index 1 is the MiSplashActivity it started, already
        // finished and destroyed by Host.
        assertTrue(host.launched.get(1) instanceof MiSplashActivity);
        assertTrue(host.launched.get(1).isDestroyed());
        // Login in this environment answers -102 with no account.
        assertTrue(Host.log(MIConst.DDZTag).contains("miLogin code:-102 no account"));
    }

    @Test
    public void loginLogsTheAnswer() {
        Host.startGame();
        ShadowLog.clear();
        AppActivity.miLogin();
        Host.idle();
        // Exactly one line: miLogin logs once per answer.
        assertEquals(1, Host.log(MIConst.DDZTag).size());
        assertEquals("miLogin code:-102 no account", Host.log(MIConst.DDZTag).get(0));
    }

    @Test
    public void xiaomiSplashWaitsWhilePausedAndBackAsksToExitWhereCancelKeepsIt() {
        // Created but not started, so the splash stays paused and waits.
        ActivityController<MiSplashActivity> controller = Robolectric.buildActivity(MiSplashActivity.class).create();
        Host.idle();
        // Back is consumed and opens the exit dialog.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: the process lives and the activity stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(controller.get().isFinishing());

        // Once started and resumed, the splash finishes.
        controller.start().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void exitConfirmedEndsTheProcess() {
        MiSplashActivity splash = Robolectric.buildActivity(MiSplashActivity.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // The positive button confirms and kills this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restartSplashCountsTheEventAndOpensSplashAd() {
        Host.startGame();
        // ReStartSplash returns true, counts the exposure event with the Mimo splash id and starts
        // SplashAd.
        assertTrue(MimoSplash.ReStartSplash());
        assertTrue(Host.log("TCAgent").contains("onEvent 米盟开屏 开屏广告曝光 {开屏广告曝光=YOUR_MIMO_SPLASH_ID}"));
        assertEquals(SplashAd.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
