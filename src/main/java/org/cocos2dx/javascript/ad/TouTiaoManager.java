/*
 * Static bridge between the Cocos2d-x script and the ad SDK. initByteDanceSdk must succeed first:
 * it creates the shared TTAdNative and the banner, interstitial and reward-video objects, and only
 * then sets initSdk. touTiaoDispatchEvent checks initSdk before routing command strings to those
 * objects. createWorker and createRewardVideoByID write the MIConst position ids that the
 * dispatcher passes to each loadAD, so they are expected before loads. Results go back through
 * returnAdClick, which the ad classes call and which evaluates a ByteDanceAdListen call on the GL
 * thread.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class TouTiaoManager
{
   public static TouTiaoRewardVideo touTiaoRewardVideo;
   public static TTAdNative ttAdNative;
   /**
    * Set only after the SDK init and creation of the ad objects succeed; while it is false,
    * touTiaoDispatchEvent ignores every command.
    */
   public static boolean initSdk = false;

   public static TouTiaoBanner touTiaoBanner;

   public static TouTiaoInterstitial touTiaoInterstitial;

    /**
     * The two parameters only appear in the log; the config takes its app id and name from
     * MIConst. A call after a successful init reports "1" again without touching the SDK.
     */
    public static void initByteDanceSdk(String byteDanceAdAppid, String byteDanceAdAppName) {
        if (initSdk) {
            returnAdClick("initByteDance","1");
        } else {
            Log.v(MIConst.DDZTag, "---Toutiao loadAD onNativeAdLoad : " + byteDanceAdAppid + "/" + byteDanceAdAppName);
            // Init runs on the UI thread, so the result reaches the script later through
            // returnAdClick rather than on return.
            AppActivity.Get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TTAdSdk.init(AppActivity.Get(), new TTAdConfig.Builder()
                                .appId(MIConst.TouTiaoAppId)
                                .useTextureView(false) //是否使用TextureView控件播放视频
                                .appName(MIConst.TouTiaoAdAppName)
                                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                                .supportMultiProcess(false)
                                .build());
                        // ttAdNative is created before the ad objects that use it, and initSdk is
                        // set last, so a throw anywhere here leaves initSdk false and reports "0".
                        TTAdSdk.getAdManager().requestPermissionIfNecessary(AppActivity.getContext());
                        ttAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.getContext());
                        touTiaoRewardVideo = new TouTiaoRewardVideo();
                        touTiaoBanner = new TouTiaoBanner();
                        touTiaoInterstitial = new TouTiaoInterstitial();
                        initSdk = true;
                        TouTiaoManager.returnAdClick("initByteDance","1");
                    } catch (Exception e) {
                        TouTiaoManager.returnAdClick("initByteDance","0");
                        Log.e(MIConst.DDZTag, "initByteDanceSdk error:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Reads the keys "rewardVideo", "mImoBanner" and "interstitial" and stores each value's
     * toString, so a number such as 123 becomes "123". A missing key makes get throw, which is
     * only logged; ids stored before it keep their new values and later ones stay unchanged. For
     * example, {"rewardVideo":1,"mImoBanner":2} updates the reward-video and banner ids and leaves
     * the interstitial id as it was.
     */
    public static void createWorker(String positions){
        try {
            Log.v(MIConst.DDZTag, "ToutiaoManager createWorker positions:" + positions);
            JSONObject jsonObject = new JSONObject(positions);
            MIConst.TouTiaoRVPositionsId = jsonObject.get("rewardVideo").toString();
            MIConst.TouTiaoBannerPositionsId = jsonObject.get("mImoBanner").toString();
            Log.v(MIConst.DDZTag, "createWorker MIConst.TouTiaoBannerPositionsId:::" + MIConst.TouTiaoBannerPositionsId);
            MIConst.TouTiaoInterstitialPositionId = jsonObject.get("interstitial").toString();
        } catch (Exception e) {
            Log.e(MIConst.DDZTag, "ToutiaoManager init error:" + e.getMessage());
        }

    }

    /**
     * The position is parsed as an int and used both to look up MIConst.TouTiaoRVPositionsIds and
     * to pick the event name from MIConst.RVPNames. A non-numeric string throws
     * NumberFormatException, which is only logged, and a null lookup leaves the current id in
     * place.
     */
    public static void createRewardVideoByID(String position) {
        try {
            Log.v(MIConst.DDZTag, "ToutiaoManager createRewardVideoByID positionid:" + position);
            int positionid = Integer.parseInt(position);
            if (MIConst.TouTiaoRVPositionsIds.get(positionid) != null) {
                MIConst.TouTiaoRVPositionsId = MIConst.TouTiaoRVPositionsIds.get(positionid);
                Log.v(MIConst.DDZTag, "ToutiaoManager MIConst.TouTiaoRVPositionsId:" + MIConst.TouTiaoRVPositionsId);
                TalkingDataStats.onCustomEvent("头条激励视频",MIConst.RVPNames[positionid], MIConst.TouTiaoRVPositionsId);
            }
        } catch (Exception e) {
            Log.e(MIConst.DDZTag, "ToutiaoManager init error:" + e.getMessage());
        }

    }

    //cocos2d 监听函数
    protected static void returnAdClick(String status,String param)
    {
        // Wraps status and param in a JSON object inside a script call: status "initByteDance"
        // with param "1" becomes ByteDanceAdListen called with an object holding those two fields.
        // The call is queued onto the GL thread, where the Cocos2d-x script engine evaluates it.
        try
        {
            StringBuffer sb = new StringBuffer("ByteDanceAdListen(");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("param", param);
            sb.append(jsonObject.toString());
            sb.append(")");

            final String methodName = sb.toString();
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        Log.v(MIConst.DDZTag, "ByteDanceAdListen runOnGLThread:" + methodName);
                        Cocos2dxJavascriptJavaBridge.evalString(methodName);
                    }catch(Exception e)
                    {
                        Log.e(MIConst.DDZTag, "ByteDanceAdListen error:" + e.getMessage());
                    }
                }
            });

        }catch(Exception e)
        {
            Log.e(MIConst.DDZTag, "ByteDanceAdListen error:" + e.getMessage());
        }
    }
    
    public static void touTiaoDispatchEvent(String adType)
    {
        try
        {
            // initSdk is appended straight after adType, so the log reads like "AD_BANNERtrue".
            Log.v(MIConst.DDZTag, "touTiaoDispatchEvent adType:" + adType + initSdk);
            // Before init finishes, every command is dropped without any callback to the script.
            if (initSdk){
                switch (adType)
                {
                    // Loads read their position id from MIConst at call time, so an id changed by
                    // createWorker applies to the next load.
                    case "AD_BANNER":
                        touTiaoBanner.loadAD(MIConst.TouTiaoBannerPositionsId);
                        break;
                    case "CLOSE_AD_BANNER":
                        touTiaoBanner.closeFrameLayout();
                        break;
                    case "Load_AD_REWARDED_VIDEO":
                        touTiaoRewardVideo.loadAD(MIConst.TouTiaoRVPositionsId);
                        break;
                    case "Show_AD_REWARDED_VIDEO":
                        touTiaoRewardVideo.showAD();
                        break;
                    case "Load_AD_Interstitial":
                        touTiaoInterstitial.loadAD(MIConst.TouTiaoInterstitialPositionId);
                        break;
                    case "Show_AD_Interstitial":
                        touTiaoInterstitial.showAD();
                        break;
                    // Unknown command strings are ignored.
                    default:
                        break;
                }
            }
        }catch(Exception e)
        {
            Log.e(MIConst.DDZTag, "touTiaoDispatchEvent error:" + e.getMessage());
        }
    }
}
