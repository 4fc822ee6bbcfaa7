package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Bridges the game's JavaScript side and the three Mimo ad wrappers through static state.
 * initMimoSdk starts the SDK, and mimoInitSuccess is set from its callbacks. createWorker and
 * createRewardVideoByID store position ids in MIConst and build the wrappers, and
 * MimoDispatchEvent routes string commands from the script to those wrappers. Each of these three
 * does nothing until mimoInitSuccess is true, so the required order is init, then create, then
 * dispatch. Every event sent back to the script goes through returnAdClick, which evaluates a
 * MiAdListen(...) call on the GL thread.
 */
public class MImoManager
{
    /**
     * These wrappers are null until createWorker runs, or until createRewardVideoByID runs for the
     * video wrapper. A dispatch before that throws a NullPointerException, which
     * MimoDispatchEvent's catch logs.
     */
    public static MimoInterstitial mimoInterstitial;
    public static MImoRewardVideo mImoRewardVideo;
    public static MImoBanner mImoBanner;
    /**
     * Written only by the SDK init callbacks, and read as the gate by every other entry point
     * here.
     */
    public static boolean mimoInitSuccess = false;

    /**
     * Builds a script call such as MiAdListen({"status":"onAdLoaded","param":"1"}). Both values
     * are put as strings, so param is a JSON string even when it holds a number. Callers may be on
     * the UI thread or on SDK threads.
     */
    public static void returnAdClick(final String status, final String param)
    {
        try
        {
            StringBuffer sb = new StringBuffer();
            sb.append("MiAdListen");
            sb.append("(");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status",status);
            jsonObject.put("param",param);

            sb.append(jsonObject.toString());
            sb.append(")");

            final String methodName = sb.toString();
            // Cocos2d-x evaluates script on the GL thread, so the call is queued there with
            // queueEvent instead of being run on the caller's thread.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        Log.v(MIConst.DDZTag, "returnAdClick runOnGLThread:" + methodName);
                        Cocos2dxJavascriptJavaBridge.evalString(methodName);
                    }
                    catch (Exception e)
                    {
                        Log.e(MIConst.DDZTag, "returnAdClick error:"+e.getMessage());
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "returnAdClick error:"+e.getMessage());
        }
    }

    /**
     * Unknown command names match no case and are ignored, and so is every command before init
     * succeeds. For example, "Show_AD_Interstitial" ends in mimoInterstitial.showAD, and both
     * banner commands go to the one mImoBanner.
     */
    public static void MimoDispatchEvent(String adType)
    {
        try
        {
            if(MImoManager.mimoInitSuccess)
            {
                Log.v(MIConst.DDZTag, "MimoDispatchEvent adType:" + adType);
                switch (adType) {
                    //banner广告
                    case "AD_BANNER":
                        mImoBanner.loadAD();
                        break;
                    case "CLOSE_AD_BANNER":
                        mImoBanner.closeFrameLayout();
                        break;
                    case "Load_AD_REWARDED_VIDEO":
                        MImoManager.mImoRewardVideo.loadAD();
                        break;
                    case "Show_AD_REWARDED_VIDEO":
                        MImoManager.mImoRewardVideo.showAD();
                        break;
                    case "Load_AD_Interstitial":
                        MImoManager.mimoInterstitial.loadAD();
                        break;
                    case "Show_AD_Interstitial":
                        mimoInterstitial.showAD();
                        break;
                }
            }
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "MimoDispatchEvent error:"+e.getMessage());
        }
    }

    /**
     * positions must be a JSON object with the keys rewardVideo, mImoBanner and interstitial. If a
     * key is missing, get throws a JSONException, which is caught and logged. In that case the ids
     * read before the missing key are already stored and no wrapper is built. The ids are stored
     * first because the reward video wrapper reads MimoRVPositionsId synchronously while it is
     * created.
     */
    public static void createWorker(String positions)
    {
        try
        {
            if(MImoManager.mimoInitSuccess) {
                Log.v(MIConst.DDZTag, "createWorker positions:" + positions);
                JSONObject jsonObject = new JSONObject(positions);
                MIConst.MimoRVPositionsId = jsonObject.get("rewardVideo").toString();
                MIConst.MimoBannerPositionsId = jsonObject.get("mImoBanner").toString();
                MIConst.MimoInterstitialPositionId = jsonObject.get("interstitial").toString();
                // Any earlier wrappers are replaced here by new instances.
                MImoManager.mImoRewardVideo = new MImoRewardVideo();
                MImoManager.mImoRewardVideo.createAdWorker();
                MImoManager.mImoBanner = new MImoBanner();
                MImoManager.mImoBanner.createAdWorker();
                MImoManager.mimoInterstitial = new MimoInterstitial();
                MImoManager.mimoInterstitial.createAdWorker();
            }
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "MImoManager init error:"+e.getMessage());
        }
    }

    /**
     * position is a decimal index that is used for both MIConst.MimoRVPositionsIds and
     * MIConst.RVPNames; for example, "2" selects entry 2 of each. A non-numeric string makes
     * parseInt throw, and that error is caught and logged. Only a non-null lookup builds a new
     * video wrapper, and the banner and interstitial are left untouched.
     */
    public static void createRewardVideoByID(String position)
    {
        try
        {
            Log.v(MIConst.DDZTag, "createRewardVideoByID positionid:"+position);

            if(MImoManager.mimoInitSuccess)
            {
                int positionid = Integer.parseInt(position);

                Log.v(MIConst.DDZTag, " createRewardVideoByID.positionid:"+positionid);
                if (null != MIConst.MimoRVPositionsIds.get(positionid)) {
                    MIConst.MimoRVPositionsId = MIConst.MimoRVPositionsIds.get(positionid);
                    Log.v(MIConst.DDZTag, " MIConst.MimoRVPositionsId:"+MIConst.MimoRVPositionsId);

                    // The stats event is recorded when the worker is created, and it is named by
                    // the RVPNames entry at the same index.
                    TalkingDataStats.onCustomEvent("米盟激励视频", MIConst.RVPNames[positionid], MIConst.MimoRVPositionsId);

                    MImoManager.mImoRewardVideo = new MImoRewardVideo();
                    MImoManager.mImoRewardVideo.createAdWorker();
                }
            }
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "MImoManager init error:"+e.getMessage());
        }
    }

    /**
     * After a success, a repeat call only reports initMimo "1" again. After a failure the flag
     * stays false, so the next call tries SDK init again.
     */
    public static void initMimoSdk(String mimoAPPID)
    {
        try
        {
            if(mimoInitSuccess)
            {
                MImoManager.returnAdClick("initMimo","1");
            }
            else {
                AppActivity.Get().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try {
                            Log.v(MIConst.DDZTag, "MimoSdk init");
                            Log.v(MIConst.DDZTag, "MImoManager initMimoSdk MIConst.MImoAppId::" + MIConst.MImoAppId);
                            // Started on the UI thread, and the result arrives only through the
                            // listener below. The success path then sets the flag before
                            // reporting, so the script can issue create commands as soon as it
                            // hears "1".
                            MimoSdk.init(AppActivity.getContext(),
                                    MIConst.MImoAppId,
                                    "fake_app_key",
                                    "fake_app_token",
                                    new IMimoSdkListener() {
                                        @Override
                                        public void onSdkInitSuccess() {
                                            Log.v(MIConst.DDZTag, "MimoSdk init success");
                                            mimoInitSuccess = true;
                                            returnAdClick("initMimo","1");
                                        }

                                        @Override
                                        public void onSdkInitFailed() {
                                            Log.v(MIConst.DDZTag, "MimoSdk init fail");
                                            mimoInitSuccess = false;
                                            returnAdClick("initMimo","0");
                                        }
                                    });

                        }catch (Exception e)
                        {
                            Log.e(MIConst.DDZTag, "returnAdClick error:"+e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(MIConst.DDZTag, "initMimoSdk error: " + e.getMessage());
        }
    }
}
