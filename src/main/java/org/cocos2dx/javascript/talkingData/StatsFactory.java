/*
 * Returns a statistics backend for a type name, and every name gives a new TalkingDataStats.
 */
package org.cocos2dx.javascript.talkingData;

/**
 *  统计对接通用工厂
 */
public class StatsFactory {

    public StatsInterface CreateStats(String StatsType){
       StatsInterface statsInterface;
       // A null StatsType throws a NullPointerException from this string switch.
       switch (StatsType){
           case "TalkingData":
               statsInterface = new TalkingDataStats();
               break;
           default:
               statsInterface = new TalkingDataStats();
               //其他sdk
      }
       return statsInterface;
    }
}
