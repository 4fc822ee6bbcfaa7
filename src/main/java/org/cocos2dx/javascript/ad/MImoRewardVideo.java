package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

/**
 * Wraps one rewarded-video worker, bound to the position id that MIConst.MimoRVPositionsId holds
 * when createAdWorker runs. Unlike the banner and interstitial wrappers, creation runs on the
 * calling thread. loadAD either reports a video that is already ready or recycles the worker and
 * loads again, and showAD plays a video only when one is ready. The inner listener forwards every
 * SDK event to the script via MImoManager.returnAdClick and adds stats events for exposure, click
 * and completion. MImoManager builds a new instance whenever the position changes.
 */
public class MImoRewardVideo implements MImoInterface
{
    /**
     * Null if creation threw. loadAD then throws a NullPointerException, and its catch turns that
     * into an onAdFailed "0" report.
     */
    IRewardVideoAdWorker mLandscapeVideoAdWorker;

    @Override
    public void createAdWorker()
    {
        Log.i(MIConst.DDZTag, "createAdWorker::");
        try
        {
            mLandscapeVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(AppActivity.Get(),MIConst.MimoRVPositionsId, AdType.AD_REWARDED_VIDEO);
            mLandscapeVideoAdWorker.setListener(new RewardVideoListener(mLandscapeVideoAdWorker));

            Log.i(MIConst.DDZTag, "createAdWorker::"+mLandscapeVideoAdWorker);
            Log.i(MIConst.DDZTag, "MIConst.MImoAppId::"+MIConst.MImoAppId);
            Log.i(MIConst.DDZTag, "MIConst.MimoRVPositionsId::"+MIConst.MimoRVPositionsId);

        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "create MimoRewardVideo error:"+e.getMessage());
        }
    }

    @Override
    public void showAD()
    {
        try
        {
            Log.v(MIConst.DDZTag, "MImoRewardVideo showAD");
            // With no worker, or with a video that is not ready, nothing happens and the script
            // gets no event. onAdFailed "0" is sent only when show throws.
            if(null != mLandscapeVideoAdWorker && mLandscapeVideoAdWorker.isReady()){
                mLandscapeVideoAdWorker.show();
            }
        }
        catch (Exception e)
        {
            MImoManager.returnAdClick("onAdFailed","0");
            Log.e(MIConst.DDZTag, "MImoRewardVideo showAD"+e.getMessage());
        }

    }
    @Override
    public void loadAD()
    {
        try
        {
            Log.v(MIConst.DDZTag, "MImoRewardVideo loadAD");
            // A ready ad is kept: the script gets onAdLoaded "1" and load is skipped. Otherwise
            // recycle runs before the fresh load.
            Log.v(MIConst.DDZTag, "mLandscapeVideoAdWorker.isReady():"+mLandscapeVideoAdWorker.isReady());
            if(!mLandscapeVideoAdWorker.isReady()){
                mLandscapeVideoAdWorker.recycle();
                mLandscapeVideoAdWorker.load();
            }else {
                MImoManager.returnAdClick("onAdLoaded","1");
            }
        }
        catch (Exception e)
        {
            MImoManager.returnAdClick("onAdFailed","0");
            Log.e(MIConst.DDZTag, " MimoRewardVideo loadAD error:"+e.getMessage());
        }
    }
    /**
     * Each callback forwards its own name as the status. param is "0" for every callback except
     * two: onAdFailed passes the SDK's message, and onAdLoaded passes the SDK's int as text, so 1
     * becomes "1".
     */
    private class RewardVideoListener implements MimoRewardVideoListener
    {


        private IRewardVideoAdWorker mAdWorker;

        public RewardVideoListener(IRewardVideoAdWorker adWorker) {
            mAdWorker = adWorker;
        }

        @Override
        public void onStimulateSuccess() {
            MImoManager.returnAdClick("onStimulateSuccess","0");
        }

        @Override
        public void onVideoStart() {
            MImoManager.returnAdClick("onVideoStart","0");
        }

        @Override
        public void onVideoPause() {
            MImoManager.returnAdClick("onVideoPause","0");
        }

        @Override
        public void onVideoComplete() {
            // The stats event is recorded before the script is told, so it is counted even if
            // evaluating the script call later fails.
            TalkingDataStats.onCustomEvent("米盟激励视频", "激励视频播放完成", MIConst.MimoRVPositionsId);
            MImoManager.returnAdClick("onVideoComplete","0");
        }

        @Override
        public void onAdPresent() {
            TalkingDataStats.onCustomEvent("米盟激励视频", "激励视频广告曝光", MIConst.MimoRVPositionsId);
            MImoManager.returnAdClick("onAdPresent","0");
        }

        @Override
        public void onAdClick() {
            TalkingDataStats.onCustomEvent("米盟激励视频", "激励视频广告点击", MIConst.MimoRVPositionsId);
            MImoManager.returnAdClick("onAdClick","0");
        }

        @Override
        public void onAdDismissed() {
            MImoManager.returnAdClick("onAdDismissed","0");
        }

        @Override
        public void onAdFailed(String s) {
            MImoManager.returnAdClick("onAdFailed",s);
        }

        @Override
        public void onAdLoaded(int i) {
            MImoManager.returnAdClick("onAdLoaded",String.valueOf(i));
        }
    }
}
