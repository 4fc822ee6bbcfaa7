/*
 * Loads an interaction express ad, keeps it in mTTAd after it renders, and shows it over the
 * activity when the script asks. Each step is reported to the script through
 * TouTiaoManager.returnAdClick. The expected order is loadAD, then onRenderSuccess reporting
 * "onSuccIntersititial", then showAD, then onAdDismiss, which clears state for the next load.
 * AppActivity.Get().interShowing is shared with the activity: showAD sets it, while dismissal and
 * load errors clear it. The loaded flag keeps success to one report per ad, and the container
 * found by MIConst.frameLayoutInterstitialId is only ever hidden here.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

public class TouTiaoInterstitial  implements TouTiaoInterface
{
    private TTNativeAd ad;
    private TTNativeExpressAd mTTAd;
    private ImageView mAdImageView;
    private TextView mDislikeView;
    private RequestManager mRequestManager;
    private View bannerView;
    /**
     * Set by the first onRenderSuccess of an ad and cleared at each new ad and on dismissal, so
     * "onSuccIntersititial" goes out once per ad even if render succeeds again.
     */
    private boolean loaded = false;
    public static TTInteractionAd ttInteraction;
    /**
     * A load requested while interShowing is set does not load; it clears the flag and reports
     * "onErrorIntersititial". For example, if showAD set the flag and no dismissal followed, the
     * first load afterwards only resets the flag, and a second load actually requests an ad.
     */
    @Override
    public void loadAD(String byteDanceCodeId) {
        try
        {
            if(AppActivity.Get().interShowing)
            {
                AppActivity.Get().interShowing = false;
                TouTiaoManager.returnAdClick("onErrorIntersititial","onErrorIntersititial");
            }
            else
            {
                Log.v(MIConst.DDZTag, "---Toutiao loadAD TouTiaoInterstitial onNativeAdLoad: " + byteDanceCodeId);
                mRequestManager = Glide.with(AppActivity.Get());
                // Both the express view size and the image size are 380 by 254, and one ad is
                // requested, so only ads.get(0) is used.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(byteDanceCodeId) //广告位id
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(380,254)
                        .setImageAcceptedSize(380, 254)
                        .setAdCount(1)
                        .build();

                TouTiaoManager.ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    // A load error clears interShowing and hides the container before reporting,
                    // so the next load is not turned back by the flag.
                    @Override
                    public void onError(int code, String message) {
                        Log.v(MIConst.DDZTag, "load error : " + code + ", " + message);
                        AppActivity.Get().interShowing = false;
                        FrameLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);
                        viewGroup.setVisibility(View.GONE);
                        TouTiaoManager.returnAdClick("onErrorIntersititial","onErrorIntersititial");
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result is reported as a load error.
                        if (ads == null || ads.size() == 0) {
                            TouTiaoManager.returnAdClick("onErrorIntersititial","onErrorIntersititial");
                            return;
                        }
                        // Reset so that the render of this new ad reports success once in
                        // onRenderSuccess.
                        loaded = false;
                        FrameLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);
                        viewGroup.setVisibility(View.GONE);
                        // An earlier ad that was never shown is destroyed before it is replaced.
                        if (mTTAd != null) {
                            mTTAd.destroy();
                        }
                        mTTAd = ads.get(0);
                        // Bound before render so this ad's render and interaction callbacks reach
                        // the listener.
                        bindAdListener(mTTAd);
                        if (null != mTTAd) {
                            mTTAd.render();
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Exceptions while building or sending the request are only logged, and the script
            // gets no callback in that case.
            Log.e(MIConst.DDZTag, "TouTiaoInterstitial loadAD error:" + e.getMessage());
        }

    }

    /**
     * Runs on the UI thread with the same toggle. If the flag is already set, the call only clears
     * it and reports dismissal. Otherwise it sets the flag and shows the loaded ad, or, when no ad
     * is held, clears the flag again and reports dismissal at once.
     */
    @Override
    public void showAD()
    {
        MimoSplash.Get().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Log.v(MIConst.DDZTag, "TouTiaoInterstitial showAD");
                    if(AppActivity.Get().interShowing)
                    {
                        AppActivity.Get().interShowing = false;
                        TouTiaoManager.returnAdClick("onAdDismissIntersititial","onAdDismissIntersititial");
                    }
                    else
                    {
                        FrameLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);
                        // The container is hidden before the flag is set, because the ad appears
                        // through showInteractionExpressAd rather than inside it.
                        viewGroup.setVisibility(View.GONE);
                        AppActivity.Get().interShowing = true;
                        if(mTTAd != null)
                        {
                            // The dismissal that follows arrives in onAdDismiss, which clears
                            // interShowing and drops the ad; until then, another showAD call only
                            // clears the flag and reports dismissal.
                            mTTAd.showInteractionExpressAd(AppActivity.Get());
                        }
                        else
                        {
                            if(mTTAd != null)
                            {
                                mTTAd.destroy();
                            }
                            AppActivity.Get().interShowing = false;
                            TouTiaoManager.returnAdClick("onAdDismissIntersititial","onAdDismissIntersititial");
                        }
                    }
                }catch (Exception e)
                {
                    // If showing throws, interShowing keeps the value already set, and the next
                    // loadAD or showAD call clears it.
                    Log.e(MIConst.DDZTag, "TouTiaoInterstitial showAD error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Each interaction and render callback sends a status to the script, except a repeated render
     * success. A click and a close both send "onAdDismissIntersititial", so the script may see
     * that status twice for one ad.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // On close, both flags are reset, the container is hidden and the ad destroyed and
                // dropped before the script is told. The next load then starts with interShowing
                // false.
                Log.e(MIConst.DDZTag, "广告关闭");
                loaded = false;
                AppActivity.Get().interShowing = false;
                FrameLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutInterstitialId);
                viewGroup.setVisibility(View.GONE);
                if(mTTAd != null)
                {
                    mTTAd.destroy();
                    mTTAd = null;
                }
                TouTiaoManager.returnAdClick("onAdDismissIntersititial","onAdDismissIntersititial");
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.e(MIConst.DDZTag, "广告被点击");
                TalkingDataStats.onCustomEvent("头条插屏", "插屏广告点击", MIConst.TouTiaoInterstitialPositionId);
                TouTiaoManager.returnAdClick("onAdDismissIntersititial","onAdDismissIntersititial");
            }

            // Showing records a TalkingData exposure event and reports "onAdShowIntersititial";
            // interShowing was already set by showAD.
            @Override
            public void onAdShow(View view, int type) {
                Log.e(MIConst.DDZTag, "广告展示");
                TalkingDataStats.onCustomEvent("头条插屏", "插屏广告曝光", MIConst.TouTiaoInterstitialPositionId);
                TouTiaoManager.returnAdClick("onAdShowIntersititial","onAdShowIntersititial");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis()));
                Log.e(MIConst.DDZTag, "头条插屏 渲染失败");
                // A render failure destroys and drops the ad and reports an error, but leaves
                // loaded and interShowing unchanged.
                if(mTTAd != null)
                {
                    mTTAd.destroy();
                    mTTAd = null;
                }
                TouTiaoManager.returnAdClick("onErrorIntersititial","onErrorIntersititial");
            }

            // The loaded check stops a repeated render success for the same ad from reporting
            // twice.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis()));
                Log.e(MIConst.DDZTag, "头条插屏 渲染成功");
                if(!loaded)
                {
                    loaded = true;
                    TouTiaoManager.returnAdClick("onSuccIntersititial","onSuccIntersititial");
                }
            }
        });

        // 如果是下载类型的广告，给个提示
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get this listener; its callbacks just log and send nothing to
            // the script.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.e(MIConst.DDZTag, "点击开始下载");

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e(MIConst.DDZTag, "下载中，点击暂停");

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e(MIConst.DDZTag, "下载暂停，点击继续");

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e(MIConst.DDZTag, "下载失败，点击重新下载");

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.e(MIConst.DDZTag, "安装完成，点击图片打开");

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.e(MIConst.DDZTag, "点击安装");

                }
            });
        }
    }
}
