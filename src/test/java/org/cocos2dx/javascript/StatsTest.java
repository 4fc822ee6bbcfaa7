/*
 * Checks that each TalkingDataStats call reaches TCAgent as the expected log line, read back
 * through Host.log("TCAgent") after the start-up lines are cleared.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.cocos2dx.javascript.talkingData.TalkingDataStats;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    @Test
    public void statisticsReachTalkingDataWithTheirArguments() {
        Host.startGame();
        ShadowLog.clear();
        // setUserInfo gives two lines, an app_version event and then the registration.
        TalkingDataStats.setUserInfo("u1");
        TalkingDataStats.customStats("level", "3");
        TalkingDataStats.onCustomEvent("shop", "buy", "gold");
        // The second name is started before the first is ended.
        TalkingDataStats.pageStatus("hall", "table");
        // A null and an empty page name add no line at all.
        TalkingDataStats.pageStatus(null, "");

        assertEquals(Arrays.asList(
                "onEvent app_version 100 {100=100}",
                "onRegister u1 ANONYMOUS 100",
                "onEvent dot level {level=3}",
                "onEvent shop buy {buy=gold}",
                "onPageStart table",
                "onPageEnd hall"), Host.log("TCAgent"));
    }
}
