/*
 * Hosts the game and keeps a static handle to the running instance, which Get, getContext, miLogin
 * and goToSplashActivity all read. onCreate sets that handle before anything else, so these static
 * calls need the activity to have been created first; before then they see null.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.javascript.Weixin.WeixinManager;
import org.cocos2dx.javascript.talkingData.StatsFactory;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity. onCreate lays the banner and interstitial containers over the game view and
 * starts statistics, payment, WeChat and the ads.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared here, so it holds the most recently created activity.
     */
    private static AppActivity instance = null;
    /**
     * True while an interstitial is on screen, so a second one is not shown over it.
     */
    public boolean interShowing = false;

    public static AppActivity Get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the services start, so code they run, such as MIUtils.writeToDisk
        // through getContext, finds the activity.
        instance = this;

        // banner容器在底部，插屏容器铺满
        RelativeLayout bannerLayout = new RelativeLayout(this);
        // The fixed ids let ad code find the containers with findViewById; addContentView lays
        // them over the game view, which is already the content.
        bannerLayout.setId(MIConst.frameLayoutId);
        addContentView(bannerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Added after the banner, so it is drawn above it and covers the whole screen.
        FrameLayout interstitialLayout = new FrameLayout(this);
        interstitialLayout.setId(MIConst.frameLayoutInterstitialId);
        addContentView(interstitialLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        new StatsFactory().CreateStats("TalkingData").initStats(this);
        PayAction.init(this);
        WeixinManager.regToWx();
        // MinoAd.init gets the activity before initAd runs.
        MinoAd.init(this);
        MinoAd.initAd();
    }

    /**
     * 小米账号登录，结果只写入日志
     */
    public static void miLogin() {
        MiCommplatform.getInstance().miLogin(instance, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                // The account is null when login ends without one, as in the tests, which log code
                // -102 with no account.
                Log.v(MIConst.DDZTag, "miLogin code:" + code + (account != null ? " uid:" + account.getUid() : " no account"));
            }
        });
    }

    public static void goToSplashActivity() {
        // Needs onCreate to have run, or instance is null here.
        instance.startActivity(new Intent(instance, MiSplashActivity.class));
    }
}
