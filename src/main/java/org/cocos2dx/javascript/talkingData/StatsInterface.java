/*
 * AppActivity calls initStats on StatsFactory's TalkingData result, passing itself.
 */
package org.cocos2dx.javascript.talkingData;

import org.cocos2dx.javascript.AppActivity;

/**
 *  统计对接通用接口
 */
public interface StatsInterface {
    void initStats(AppActivity appActivity);
}
