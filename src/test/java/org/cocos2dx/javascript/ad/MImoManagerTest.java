/*
 * Drives MImoManager through its script-facing calls and checks the MiAdListen lines logged under
 * JsBridge and the TalkingData lines under TCAgent. The manager's state is static. mimoInitSuccess
 * is set false before each start, and until it is true, createWorker and the banner dispatch add
 * no line and no view. createWorker stores the position ids from its JSON in MIConst. The order
 * used is init, createWorker, then a dispatch per ad type, each followed by Host.idle so that
 * posted callbacks have run before the log is read.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
public class MImoManagerTest {
    /**
     * The JSON keys createWorker reads, with short ids that later show up in the log, such as rv
     * in the TalkingData line.
     */
    private static final String POSITIONS = "{\"rewardVideo\":\"rv\",\"mImoBanner\":\"bn\",\"interstitial\":\"in\"}";

    @Before
    public void startGame() {
        // Cleared by hand because it is a static field that no start-up resets.
        MImoManager.mimoInitSuccess = false;
        Host.startGame();
        ShadowLog.clear();
    }

    private static void dispatch(String adType) {
        MImoManager.MimoDispatchEvent(adType);
        Host.idle();
    }

    private static String listen(String status, String param) {
        return "MiAdListen({\"status\":\"" + status + "\",\"param\":\"" + param + "\"})";
    }

    @Test
    public void mimoAdsAnswerTheScript() {
        MImoManager.initMimoSdk(MIConst.MImoAppId);
        Host.idle();
        MImoManager.createWorker(POSITIONS);
        Host.idle();
        ViewGroup banner = AppActivity.Get().findViewById(MIConst.frameLayoutId);
        dispatch("AD_BANNER");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing the banner makes the frame visible with one child, the ad view.
        assertEquals(1, banner.getChildCount());
        dispatch("CLOSE_AD_BANNER");
        // Closing hides the frame with GONE.
        assertEquals(View.GONE, banner.getVisibility());
        dispatch("Load_AD_REWARDED_VIDEO");
        dispatch("Show_AD_REWARDED_VIDEO");
        dispatch("Load_AD_Interstitial");
        dispatch("Show_AD_Interstitial");

        // The banner show and close add no lines. The reward video reports onAdLoaded on load and
        // the rest on show, and the interstitial does the same. Loaded lines carry 1 and shown
        // ones carry 0.
        assertEquals(Arrays.asList(listen("initMimo", "1"),
                listen("onAdLoaded", "1"),
                listen("onAdPresent", "0"), listen("onVideoStart", "0"), listen("onVideoComplete", "0"),
                listen("onStimulateSuccess", "0"), listen("onAdDismissed", "0"),
                listen("onAdLoadedIntersititial", "1"),
                listen("onAdPresentIntersititial", "0"), listen("onAdDismissedIntersititial", "0")), Host.log("JsBridge"));
        // The TalkingData event for a finished video is keyed by the position id, here rv.
        assertTrue(Host.log("TCAgent").contains("onEvent 米盟激励视频 激励视频播放完成 {激励视频播放完成=rv}"));
    }

    @Test
    public void aReadyRewardVideoIsKeptWhenALoadIsAskedAgain() {
        MImoManager.initMimoSdk(MIConst.MImoAppId);
        Host.idle();
        MImoManager.createWorker(POSITIONS);
        dispatch("Load_AD_REWARDED_VIDEO");
        // No idle follows this second load, so the show comes right after it and must still
        // present the video that is already ready.
        MImoManager.MimoDispatchEvent("Load_AD_REWARDED_VIDEO");
        dispatch("Show_AD_REWARDED_VIDEO");
        assertTrue(Host.log("JsBridge").contains(listen("onAdPresent", "0")));
    }

    @Test
    public void beforeInitNothingHappens() {
        MImoManager.createWorker(POSITIONS);
        MImoManager.MimoDispatchEvent("AD_BANNER");
        Host.idle();
        assertEquals(Collections.emptyList(), Host.log("JsBridge"));
        assertEquals(0, ((ViewGroup) AppActivity.Get().findViewById(MIConst.frameLayoutId)).getChildCount());
    }

    @Test
    public void createWorkerWithAKeyMissingKeepsTheIdsBeforeItAndMakesNoWorker() {
        // Set directly, without the SDK init, so createWorker runs on its own.
        MImoManager.mimoInitSuccess = true;
        MImoManager.createWorker(POSITIONS);
        MImoRewardVideo worker = MImoManager.mImoRewardVideo;
        // The interstitial key is missing. rv2 and bn2 are still stored, "in" is kept, and the
        // reward video worker stays the same object.
        MImoManager.createWorker("{\"rewardVideo\":\"rv2\",\"mImoBanner\":\"bn2\"}");
        assertEquals("rv2", MIConst.MimoRVPositionsId);
        assertEquals("bn2", MIConst.MimoBannerPositionsId);
        assertEquals("in", MIConst.MimoInterstitialPositionId);
        assertSame(worker, MImoManager.mImoRewardVideo);
    }

    @Test
    public void rewardVideoByIdTakesThatPositionAndCountsItsName() {
        MImoManager.mimoInitSuccess = true;
        MIConst.MimoRVPositionsIds.addAll(Arrays.asList("a", "b"));
        // The index comes as text. Here "1" picks "b" from [a, b] and logs 激励视频位置1 with that id.
        MImoManager.createRewardVideoByID("1");
        assertEquals("b", MIConst.MimoRVPositionsId);
        assertTrue(Host.log("TCAgent").contains("onEvent 米盟激励视频 激励视频位置1 {激励视频位置1=b}"));
    }
}
