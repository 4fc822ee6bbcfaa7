/*
 * Holds the values other classes read: the log tag, statistics ids, the two container view ids
 * and, for each of three ad networks, an app id, lists of position ids and one String id per ad
 * type. Fields marked final are fixed; all others are public and mutable. SplashAd.parseJson
 * writes them, and tests also change them directly, for example Host.serveConfig rewrites id_url
 * and SplashAdTest sets whichSplash.
 */
package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's constants and ad ids. SplashAd.parseJson fills the ids from the ad configuration at
 * id_url, under the key WhichApk; until then they hold these placeholders.
 */
public class MIConst {
    /**
     * Every Log call shown uses this tag, and tests read the log through it.
     */
    public static final String DDZTag = "DDZ";

    // 统计
    public static final String TalkingDataAPPID = "YOUR_TALKINGDATA_APP_ID";
    /**
     * Passed along with the app id when TalkingData starts; the test log shows init with both.
     */
    public static final String TalkingDataChannelId = "xiaomi";

    // 游戏界面上的banner和插屏容器的id
    public static final int frameLayoutId = 1001;
    /**
     * Must differ from 1001 and from other ids in the layout, or findViewById can return the wrong
     * container.
     */
    public static final int frameLayoutInterstitialId = 1002;

    // 广告配置
    public static String id_url = "YOUR_AD_CONFIG_URL";
    /**
     * Key of this build's object inside the configuration JSON; parseJson reads all ids under it.
     */
    public static final String WhichApk = "standddz003_mi";
    // "2"：广点通开屏，其他：头条开屏
    public static String whichSplash = "0";
    /**
     * True only after parseJson has read every key; SplashAdTest shows it stays false with a
     * missing key or no network.
     */
    public static boolean hasParseStandAdIds = false;

    // 激励视频位置的名称，下标与MimoRVPositionsIds、TouTiaoRVPositionsIds相同
    public static final String[] RVPNames = {"激励视频位置0", "激励视频位置1", "激励视频位置2", "激励视频位置3"};

    // 小米
    public static String MImoAppId = "YOUR_MIMO_APP_ID";
    /**
     * The lists hold candidate ids per ad type; the single fields below hold one id each, e.g.
     * after parsing the test configuration TouTiaoSplashId is toutiao_splash_0.
     */
    public static List<String> MimoRVPositionsIds = new ArrayList<>();
    public static List<String> MimoBannerPositionsIds = new ArrayList<>();
    public static List<String> MimoInterstitialPositionIds = new ArrayList<>();
    public static List<String> MImoSplashPosttionIds = new ArrayList<>();
    public static String MimoRVPositionsId = "YOUR_MIMO_REWARD_VIDEO_ID";
    public static String MimoBannerPositionsId = "YOUR_MIMO_BANNER_ID";
    public static String MimoInterstitialPositionId = "YOUR_MIMO_INTERSTITIAL_ID";
    public static String MImoSplashPosttionId = "YOUR_MIMO_SPLASH_ID";

    // 头条
    public static String TouTiaoAppId = "YOUR_TOUTIAO_APP_ID";
    public static String TouTiaoAppName = "YOUR_TOUTIAO_APP_NAME";
    public static String TouTiaoAdAppName = "YOUR_TOUTIAO_AD_APP_NAME";
    public static List<String> TouTiaoRVPositionsIds = new ArrayList<>();
    public static List<String> TouTiaoBannerPositionsIds = new ArrayList<>();
    public static List<String> TouTiaoInterstitialPositionIds = new ArrayList<>();
    public static List<String> TouTiaoSplashIds = new ArrayList<>();
    public static String TouTiaoRVPositionsId = "YOUR_TOUTIAO_REWARD_VIDEO_ID";
    public static String TouTiaoBannerPositionsId = "YOUR_TOUTIAO_BANNER_ID";
    public static String TouTiaoInterstitialPositionId = "YOUR_TOUTIAO_INTERSTITIAL_ID";
    public static String TouTiaoSplashId = "YOUR_TOUTIAO_SPLASH_ID";

    // 广点通
    public static String GdtAPPID = "YOUR_GDT_APP_ID";
    public static List<String> GdtRVPositionsIds = new ArrayList<>();
    public static List<String> GdtBannerPosIDs = new ArrayList<>();
    public static List<String> GdtInterteristalPosIDs = new ArrayList<>();
    public static List<String> GdtSplashPosIDs = new ArrayList<>();
    public static String GdtRVPositionsId = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String GdtBannerPosID = "YOUR_GDT_BANNER_ID";
    public static String GdtInterteristalPosID = "YOUR_GDT_INTERSTITIAL_ID";
    public static String GdtRewardVideoADPosIDSupportH = "YOUR_GDT_REWARD_VIDEO_H_ID";
    public static String GdtSplashPosID = "YOUR_GDT_SPLASH_ID";
}
