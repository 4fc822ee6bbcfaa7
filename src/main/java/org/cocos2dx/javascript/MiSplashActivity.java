/*
 * Shows a splash ad at launch and hands over to the game login once the ad ends or fails. onCreate
 * builds the splash loader and calls requestAd. The ad listener and the onPause/onResume pair
 * share canJump, so that goGameActivity runs only while the activity is in the foreground: a skip
 * or dismiss that arrives while paused just sets the flag, and the next onResume completes the
 * jump. The back key opens the platform exit dialog instead of closing the splash.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.standddz003.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class MiSplashActivity extends Activity {

    private MMAdSplash mAdSplash;
    /**
     * 广告位ID
     */
    private static String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";

    /**
     * 是否可以跳转到Game界面
     */
    private boolean canJump = false;
    /**
     * 广告超时时间
     */
    private int timeout = 1000;

    private void goGameActivity () {
        // Starts login through AppActivity, then finishes this activity so the splash leaves the
        // back stack.
        AppActivity.miLogin();

        finish();
    }

    /**
     * 请求广告
     */
    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1080;
        adConfig.imageWidth = 1920;
        adConfig.viewHeight = 1080;
        adConfig.viewWidth = 2400;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        ViewGroup container = findViewById(R.id.splash_container);
        adConfig.setSplashContainer(container);
        // The slogan colour is read from the background of slogan_view_group. That background must
        // be a ColorDrawable, or the cast throws ClassCastException.
        adConfig.sloganColor = ((ColorDrawable) findViewById(R.id.slogan_view_group).getBackground()).getColor();
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSkip() {
                // While resumed, canJump is true and the jump happens at once; while paused it is
                // false, so the flag is only set and onResume does the jump.
                if (canJump) {
                    goGameActivity();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goGameActivity();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(MMAdError mmAdError) {
                // An error skips the canJump check and leaves at once, even while paused.
                goGameActivity();
            }
        });
    }

    public void exit(){

        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // 10001：用户确认退出
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and cleared in onDestroy, so it is true for exactly the
        // lifetime of this activity.
        Ad.isCreatedNewActivity = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        mAdSplash.onCreate();

        requestAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Ad.isCreatedNewActivity = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the back press, so the default finish does not run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so that ad callbacks arriving in the background only arm the jump
        // instead of doing it.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goGameActivity();
        }
        // Set after the check, so the first onResume after onCreate only arms the flag and later
        // skip or dismiss callbacks jump directly.
        canJump = true;
    }
}
