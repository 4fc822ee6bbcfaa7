/*
 * Checks the ad bridges under Robolectric by reading the JsBridge log, which holds each script
 * handed to the game. Each test first calls Host.startGame so the ad SDK is set up, then shows an
 * ad and runs Host.idle so queued callbacks and scripts run before the log is read.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The script each interstitial and template ad sends when it closes.
     */
    private static final String CLOSE = "window.adbridge.androidOnCloseInteractionAd();";

    @Test
    public void rewardVideoPlaysTheAdLoadedForEachPlayAndRewards() {
        Host.startGame();
        // Each play needs its own loaded ad; idle between plays lets the first finish.
        MinoAd.playAd("coin");
        Host.idle();
        MinoAd.playAd("gem");
        Host.idle();
        assertEquals(Arrays.asList("window.adbridge.giveReward(\"coin\", 1);", "window.adbridge.giveReward(\"gem\", 1);"),
                Host.log("JsBridge"));
        // Neither play showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialPlaysTheAdLoadedBeforeAndTellsTheClose() {
        Host.startGame();
        // Clears the startup log so only the interstitial's scripts are compared.
        ShadowLog.clear();
        InterstitialAd.playAd();
        Host.idle();
        assertEquals(Collections.singletonList(CLOSE), Host.log("JsBridge"));
    }

    @Test
    public void templateAdsShowInTheirContainerTellTheCloseAndAreRemoved() {
        Host.startGame();
        NativeInterstitialAd.showNativeAd();
        NativeInterstitiaBiglAd.showNativeAd(3);
        Host.idle();
        // One close per template ad, in the order they were shown.
        assertEquals(Arrays.asList(CLOSE, CLOSE), Host.log("JsBridge"));

        NativeInterstitiaBiglAd.showAd();
        // The container is reached by reflection; showAd makes it visible and removeAd hides it
        // with GONE.
        View container = (View) containerOf("NativeInterstitiaBiglAd");
        assertEquals(View.VISIBLE, container.getVisibility());
        NativeInterstitiaBiglAd.removeAd();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bigTemplateAdPositionFollowsTheTimes() {
        Host.startGame();
        NativeInterstitiaBiglAd.showNativeAd(10);
        Host.idle();
        assertEquals(Collections.singletonList(CLOSE), Host.log("JsBridge"));
        try {
            // The test expects ArrayIndexOutOfBoundsException for times 2; the AssertionError
            // fires only if the call returns.
            NativeInterstitiaBiglAd.showNativeAd(2);
            throw new AssertionError("times below 3 has no position");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    /**
     * Reads the static llContainer field of the named class whatever its access; any lookup
     * failure becomes an AssertionError.
     */
    private static Object containerOf(String className) {
        try {
            java.lang.reflect.Field field = Class.forName("org.cocos2dx.javascript." + className).getDeclaredField("llContainer");
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
