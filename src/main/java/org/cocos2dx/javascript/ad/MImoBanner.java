/*
 * Wraps one Mimo SDK banner worker that draws into the activity's container view identified by
 * MIConst.frameLayoutId. createAdWorker builds the worker on the UI thread, so the field stays
 * null until that runnable has run. loadAD then makes the container visible and loads and shows
 * the banner at MIConst.MimoBannerPositionsId. closeFrameLayout recycles the worker and hides the
 * container. Exposures and clicks are recorded as custom stats events, and a load failure is
 * reported back to the game script through MImoManager.returnAdClick.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

public class MImoBanner implements MImoInterface
{
    /**
     * Set only on the UI thread by createAdWorker, and read later on the same thread by loadAD and
     * closeFrameLayout. loadAD does not check it for null, so a call made before the worker exists
     * throws inside its runnable and is only logged there.
     */
    private IAdWorker mBannerAd;

    @Override
    public void createAdWorker()
    {
        try
        {
            // Creation is posted to the UI thread because it touches the view hierarchy. The outer
            // try only covers posting the runnable; errors inside run are handled by its own
            // catch.
            AppActivity.Get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                    Log.v(MIConst.DDZTag, "MImoBanner onCreate viewGroup:"+viewGroup.getHeight() + " id:"+viewGroup.getId());
                    try
                    {
                        // The worker keeps this listener and the container view. No position id is
                        // given here; it is passed later to loadAndShow.
                        mBannerAd = AdWorkerFactory.getAdWorker(AppActivity.Get(), viewGroup, new MimoAdListener() {
                            @Override
                            public void onStimulateSuccess() {
                                Log.v(MIConst.DDZTag, "MImoBanner onStimulateSuccess");
                            }
                            @Override
                            public void onAdPresent() {
                                Log.v(MIConst.DDZTag, "MImoBanner onAdPresent");
                                // Counted against whatever banner position id MIConst holds when
                                // the callback fires, which createWorker sets from the script's
                                // JSON.
                                TalkingDataStats.onCustomEvent("米盟banner", "banner广告曝光", MIConst.MimoBannerPositionsId);
                            }
                            @Override
                            public void onAdClick() {
                                Log.v(MIConst.DDZTag, "MImoBanner onAdClick");
                                TalkingDataStats.onCustomEvent("米盟banner", "banner广告点击", MIConst.MimoBannerPositionsId);
                            }
                            @Override
                            public void onAdDismissed() {
                                Log.v(MIConst.DDZTag, "MImoBanner onAdDismissed");
                            }
                            @Override
                            public void onAdFailed(String s) {
                                Log.v(MIConst.DDZTag, "MImoBanner onAdFailed"+s);
                                // A failed banner reaches the script under the status
                                // onAdDismissedBanner with param "0", not under an onAdFailed
                                // status, so script code has to listen for that name.
                                MImoManager.returnAdClick("onAdDismissedBanner", "0");
                            }
                            @Override
                            public void onAdLoaded(int i) {
                                Log.v(MIConst.DDZTag, "MImoBanner onAdLoaded:"+i);
                            }
                        }
                               , AdType.AD_BANNER);
                    }
                    catch (Exception e)
                    {
                        Log.e(MIConst.DDZTag, "createAdWorker runOnUiThread"+e.getMessage());
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.v(MIConst.DDZTag, "createAdWorker error:"+e.getMessage());
        }
    }

    /**
     * Left empty for banners, because loadAD already both loads and shows the ad.
     */
    @Override
    public void showAD()
    {

    }

    @Override
    public void loadAD()
    {
        try {
            AppActivity.Get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        Log.v(MIConst.DDZTag, "loadAD mBannerAd");
                        // This view is taken as a RelativeLayout here but only as a ViewGroup at
                        // creation, so the layout behind this id has to be a RelativeLayout. It is
                        // made visible before loadAndShow so the banner has a visible container.
                        RelativeLayout rlAd = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                        rlAd.setVisibility(View.VISIBLE);
                        mBannerAd.loadAndShow(MIConst.MimoBannerPositionsId);
                    }
                    catch (Exception e)
                    {
                        Log.e(MIConst.DDZTag, "closeFrameLayout error:"+e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(MIConst.DDZTag, "loadAD error:"+e.getMessage());
        }
    }
    /**
     * Runs on the UI thread and does nothing when createAdWorker has not yet set the worker. The
     * container is hidden only when a worker existed and its recycle call did not throw.
     */
    public void closeFrameLayout()
    {
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Log.v(MIConst.DDZTag, "join closeFrameLayout");
                    if (null != mBannerAd) {
                        mBannerAd.recycle();

                        RelativeLayout rlAd = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                        rlAd.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    Log.e(MIConst.DDZTag, "closeFrameLayout error:"+e.getMessage());
                }
            }
        });
    }
}
