/*
 * Checks TouTiaoManager's ByteDanceAdListen lines under JsBridge against the placeholder ads of
 * the openadsdk classes under stubs, which answer on the main looper. The static initSdk flag is
 * reset before each start. Until init, dispatches add no line. After init and createWorker, a
 * dispatch per ad type is each followed by Host.idle, so the posted callbacks have run before the
 * log is compared.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Host;
import org.cocos2dx.javascript.MIConst;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TouTiaoManagerTest {
    @Before
    public void startGame() {
        TouTiaoManager.initSdk = false;
        Host.startGame();
        ShadowLog.clear();
    }

    private static void dispatch(String adType) {
        TouTiaoManager.touTiaoDispatchEvent(adType);
        Host.idle();
    }

    private static String listen(String status, String param) {
        return "ByteDanceAdListen({\"status\":\"" + status + "\",\"param\":\"" + param + "\"})";
    }

    @Test
    public void pangleAdsAnswerTheScript() {
        TouTiaoManager.initByteDanceSdk(MIConst.TouTiaoAppId, MIConst.TouTiaoAdAppName);
        TouTiaoManager.createWorker("{\"rewardVideo\":\"rv\",\"mImoBanner\":\"bn\",\"interstitial\":\"in\"}");
        // One idle after both calls lets the init line arrive before any ad is asked for.
        Host.idle();
        ViewGroup banner = AppActivity.Get().findViewById(MIConst.frameLayoutId);
        dispatch("AD_BANNER");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        dispatch("CLOSE_AD_BANNER");
        assertEquals(View.GONE, banner.getVisibility());
        dispatch("Load_AD_REWARDED_VIDEO");
        dispatch("Show_AD_REWARDED_VIDEO");
        dispatch("Load_AD_Interstitial");
        dispatch("Show_AD_Interstitial");

        // Unlike MiMo, the reward video reports onRewardVideoCached on load. The reward line joins
        // amount and name with no comma between, so 3 and 金币 give rewardAmount:3rewardName:金币.
        assertEquals(Arrays.asList(listen("initByteDance", "1"),
                listen("onRewardVideoCached", "Cached"),
                listen("onAdShow", "onAdShow"), listen("onVideoComplete", "onVideoComplete"),
                listen("onRewardVerify", "rewardVerify:true,rewardAmount:3rewardName:金币"), listen("onAdClose", "onAdClose"),
                listen("onSuccIntersititial", "onSuccIntersititial"),
                listen("onAdShowIntersititial", "onAdShowIntersititial"),
                listen("onAdDismissIntersititial", "onAdDismissIntersititial")), Host.log("JsBridge"));
    }

    @Test
    public void interstitialShownAgainAfterItsDismissTellsTheDismissAndTheNextLoadLoads() {
        TouTiaoManager.initByteDanceSdk(MIConst.TouTiaoAppId, MIConst.TouTiaoAdAppName);
        Host.idle();
        ShadowLog.clear();
        dispatch("Load_AD_Interstitial");
        dispatch("Show_AD_Interstitial");
        // A show after the first dismiss gives only another dismiss line, with no second onAdShow,
        // and the load after it succeeds again.
        dispatch("Show_AD_Interstitial");
        dispatch("Load_AD_Interstitial");

        String dismiss = listen("onAdDismissIntersititial", "onAdDismissIntersititial");
        String loaded = listen("onSuccIntersititial", "onSuccIntersititial");
        assertEquals(Arrays.asList(loaded, listen("onAdShowIntersititial", "onAdShowIntersititial"), dismiss, dismiss, loaded),
                Host.log("JsBridge"));
    }

    @Test
    public void beforeInitDispatchDoesNothing() {
        // With initSdk false, neither the load nor the banner dispatch reaches the script.
        dispatch("Load_AD_REWARDED_VIDEO");
        dispatch("AD_BANNER");
        assertEquals(Collections.emptyList(), Host.log("JsBridge"));
    }

    @Test
    public void rewardVideoByIdTakesThatPosition() {
        MIConst.TouTiaoRVPositionsIds.addAll(Arrays.asList("a", "b"));
        // initSdk stays false here, so picking a position by index does not wait for init. Index 1
        // of [a, b] gives b.
        TouTiaoManager.createRewardVideoByID("1");
        assertEquals("b", MIConst.TouTiaoRVPositionsId);
    }
}
