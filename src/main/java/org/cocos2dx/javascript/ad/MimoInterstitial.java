package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

/**
 * Manages the interstitial ad in the container at MIConst.frameLayoutInterstitialId, using
 * AppActivity's interShowing as a shared flag meaning an interstitial is on screen. createAdWorker
 * clears the container and builds the worker on the UI thread. loadAD loads for
 * MIConst.MimoInterstitialPositionId or reports an ad that is already ready, and showAD makes the
 * container visible, sets the flag and shows the ad. The click, dismissal and failure callbacks
 * clear the flag, and dismissal also hides the container. When createAdWorker or showAD finds the
 * flag already set, it clears the flag and reports to the script instead of acting, which avoids a
 * second popup right after the first.
 */
public class MimoInterstitial implements MImoInterface
{

    /**
     * Null until the UI runnable in createAdWorker has run. loadAD reads it on the caller's
     * thread, so an early load throws a NullPointerException that is only logged, and the script
     * is not told.
     */
    private IAdWorker mIntersititialAd;

    @Override
    public void createAdWorker()
    {
        try
        {
            Log.v(MIConst.DDZTag, "MimoInterstitial createAdWorker");

            AppActivity.Get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        // With the flag set, no worker is built and the flag is cleared, so the
                        // next create call proceeds. The script gets onAdFailedIntersititial with
                        // the status name repeated as its param.
                        if(AppActivity.Get().interShowing){
                            AppActivity.Get().interShowing = false;
                            MImoManager.returnAdClick("onAdFailedIntersititial","onAdFailedIntersititial");// 避免连续弹窗
                        }else{
                            ViewGroup viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);
                            // Clears views left in the container before the new worker attaches to
                            // the same container.
                            viewGroup.removeAllViews();
                            mIntersititialAd = AdWorkerFactory.getAdWorker(AppActivity.Get(), viewGroup, new MimoAdListener() {
                                        @Override
                                        public void onStimulateSuccess() {

                                        }
                                        @Override
                                        public void onAdPresent() {
                                            Log.v(MIConst.DDZTag, "onAdPresent");
                                            TalkingDataStats.onCustomEvent("米盟插屏广告", "插屏广告曝光", MIConst.MimoInterstitialPositionId);
                                            MImoManager.returnAdClick("onAdPresentIntersititial","0");
                                        }

                                        @Override
                                        public void onAdClick() {
                                            Log.v(MIConst.DDZTag, "onAdClick");
                                            AppActivity.Get().interShowing = false;
                                            TalkingDataStats.onCustomEvent("米盟插屏广告", "插屏广告点击", MIConst.MimoInterstitialPositionId);
                                            MImoManager.returnAdClick("onAdClickIntersititial","0");
                                        }

                                        @Override
                                        public void onAdDismissed() {
                                            Log.v(MIConst.DDZTag, "onAdDismissed");
                                            AppActivity.Get().interShowing = false;
                                            MImoManager.returnAdClick("onAdDismissedIntersititial","0");
                                            // The container is hidden only on dismissal, not on
                                            // failure or click. This cast means the view behind
                                            // the id must be a FrameLayout.
                                            FrameLayout frameLayout = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);
                                            frameLayout.setVisibility(View.GONE);

                                        }

                                        @Override
                                        public void onAdFailed(String s) {
                                            Log.v(MIConst.DDZTag, "onAdFailed");
                                            AppActivity.Get().interShowing = false;
                                            MImoManager.returnAdClick("onAdFailedIntersititial",s);
                                        }

                                        @Override
                                        public void onAdLoaded(int i) {
                                            Log.v(MIConst.DDZTag, "ad loaded");
                                            // The int becomes text, so 1 is sent as "1", the same
                                            // status and param that loadAD sends for an ad that is
                                            // already ready.
                                            MImoManager.returnAdClick("onAdLoadedIntersititial", i + "");
                                        }
                                    }
                                    , AdType.AD_INTERSTITIAL);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(MIConst.DDZTag, "MimoInterstitial createAdWorker error:"+e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "MimoInterstitial createAdWorker");
        }
    }
    /**
     * Runs on the caller's thread, unlike createAdWorker and showAD, which post to the UI thread.
     * A ready ad is not loaded again; only a report is sent.
     */
    @Override
    public void loadAD()
    {
        try
        {
            Log.v(MIConst.DDZTag, "loadAD isReady:"+mIntersititialAd.isReady());
            if(!mIntersititialAd.isReady()){
                mIntersititialAd.load(MIConst.MimoInterstitialPositionId);
            }
            else {
                MImoManager.returnAdClick("onAdLoadedIntersititial","1");
            }
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "MimoInterstitial loadAD error:"+e.getMessage());
        }
    }

    @Override
    public void showAD()
    {
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {

                    // A show request while the flag is set shows nothing, clears the flag and
                    // reports onAdDismissedIntersititial "0". The next showAD call then goes
                    // through normally.
                    if(AppActivity.Get().interShowing){
                        AppActivity.Get().interShowing = false;
                        MImoManager.returnAdClick("onAdDismissedIntersititial","0"); // 避免连续弹窗
                    }else{
                        FrameLayout frameLayout = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);

                        Log.v(MIConst.DDZTag, "MimoInterstitial showAD");
                        if(mIntersititialAd != null &&  mIntersititialAd.isReady()){
                            // The container is made visible only when there is an ad to show.
                            frameLayout.setVisibility(View.VISIBLE);
                            // Set before show, so a show request that arrives while the ad is up
                            // is caught by the flag check above.
                            AppActivity.Get().interShowing = true;
                            Log.v(MIConst.DDZTag, "MimoInterstitial isReady:"+mIntersititialAd.isReady());
                            mIntersititialAd.show();

                        }else {
                            // With no worker, or with an ad that is not ready, the script gets
                            // onAdFailedIntersititial "0" and the container's visibility is left
                            // unchanged.
                            MImoManager.returnAdClick("onAdFailedIntersititial","0");
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e(MIConst.DDZTag, "MimoInterstitial showAD error:"+e.getMessage());
                }
            }
        });
    }
}
