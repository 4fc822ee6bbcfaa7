/*
 * Loads one express banner through the shared TTAdNative held by TouTiaoManager and renders it.
 * When rendering succeeds, it puts the rendered view into the RelativeLayout found by
 * MIConst.frameLayoutId and makes that container visible. mTTAd holds the current banner; each
 * successful load destroys the previous one before storing and rendering the new ad. A load error,
 * an empty result or a render failure ends in the script callback "onAdDismissedBanner" with "0",
 * sent through TouTiaoManager.returnAdClick. showAD does nothing, because the banner appears as
 * soon as it renders; closeFrameLayout hides it again.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.MIUtils;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

public class TouTiaoBanner implements TouTiaoInterface
{
    private TTNativeExpressAd mTTAd;

    /**
     * When called from TouTiaoManager.touTiaoDispatchEvent, this runs only after initSdk is true,
     * and initSdk is set only after TouTiaoManager.ttAdNative has been created.
     */
    @Override
    public void loadAD(String byteDanceCodeId) {
        Log.v(MIConst.DDZTag, "---loadBannerAd byteDanceCodeId : " + byteDanceCodeId);
        // The express view size is 700 by 160 passed through MIUtils.px2dip with the activity,
        // while the image size takes the raw 700 by 160; one ad is requested, so only ads.get(0)
        // is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(byteDanceCodeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(MIUtils.px2dip(AppActivity.Get(),700),  MIUtils.px2dip(AppActivity.Get(),160))
                .setImageAcceptedSize(700, 160)
                .setAdCount(1)
                .build();
        TouTiaoManager.ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // On a load error the container is emptied so no earlier banner stays on screen, then
            // the script is told with "0"; mTTAd is left as it was.
            @Override
            public void onError(int code, String message) {
                Log.v(MIConst.DDZTag, "loadBannerAd error : " + code + ", " + message);
                final RelativeLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                viewGroup.removeAllViews();
                TouTiaoManager.returnAdClick("onAdDismissedBanner","0");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.v(MIConst.DDZTag, "onNativeExpressAdLoad:");
                Log.v(MIConst.DDZTag, "onNativeExpressAdLoad ads:" + ads);
                // A null or empty list is reported like an error, but the container and any banner
                // already in it are left untouched.
                if (ads == null || ads.size() == 0) {
                    TouTiaoManager.returnAdClick("onAdDismissedBanner","0");
                    return;
                }
                final RelativeLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                // Emptied before the new ad renders; onRenderSuccess adds the new view.
                viewGroup.removeAllViews();
                Log.v(MIConst.DDZTag, "loadBannerAd loadNativeAd: " + ads.get(0));
                // The banner it replaces is destroyed first.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Bound before render so that this ad's onRenderSuccess or onRenderFail reaches
                // the listener.
                bindAdListener(mTTAd);
                if (null != mTTAd) {
                    mTTAd.render();
                }

            }
        });
    }

    @Override
    public void showAD() {

    }

    /**
     * Hides the container with GONE instead of removing its views, and destroys the held ad
     * without clearing mTTAd. Only onRenderSuccess sets the container back to VISIBLE, so a banner
     * returns only after the next AD_BANNER load renders. The work is posted to the UI thread
     * through MimoSplash.Get().
     */
    public void closeFrameLayout()
    {
        MimoSplash.Get().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Log.v(MIConst.DDZTag, "join closeFrameLayout");
                    RelativeLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                    viewGroup.setVisibility(View.GONE);
                    if(mTTAd != null)
                    {
                        mTTAd.destroy();
                    }
                }catch (Exception e)
                {
                    // Any failure, such as the container lookup returning null, is only logged;
                    // this method never calls back to the script.
                    Log.e(MIConst.DDZTag, "closeFrameLayout error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Click and show only record TalkingData custom events tagged with
     * MIConst.TouTiaoBannerPositionsId; what the container holds is decided by the two render
     * callbacks.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TalkingDataStats.onCustomEvent("头条banner", "banner广告点击", MIConst.TouTiaoBannerPositionsId);
                Log.v(MIConst.DDZTag, "广告被创意按钮被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                TalkingDataStats.onCustomEvent("头条banner", "banner广告曝光", MIConst.TouTiaoBannerPositionsId);
                Log.v(MIConst.DDZTag, "广告展示");
            }

            // Follows the load error path: it empties the container, destroys the ad and reports
            // "0" to the script.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis()));
                Log.e(MIConst.DDZTag, "头条banner 渲染失败");
                final RelativeLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                viewGroup.removeAllViews();
                if(mTTAd != null) {
                    mTTAd.destroy();
                }
                TouTiaoManager.returnAdClick("onAdDismissedBanner","0");
            }

            // Removing the old views first keeps at most one banner view in the container, and
            // setting VISIBLE undoes a GONE left by closeFrameLayout.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis()));
                Log.v(MIConst.DDZTag, "头条banner 渲染成功");
                final RelativeLayout viewGroup = AppActivity.Get().findViewById(MIConst.frameLayoutId);
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                viewGroup.setVisibility(View.VISIBLE);
            }
        });

        // 如果是下载类型的广告，给个提示
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get this listener; each callback just logs the download state
            // and nothing is sent to the script.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.v(MIConst.DDZTag, "点击开始下载");

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.v(MIConst.DDZTag, "下载中，点击暂停");

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.v(MIConst.DDZTag, "下载暂停，点击继续");

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.v(MIConst.DDZTag, "下载失败，点击重新下载");

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.v(MIConst.DDZTag, "安装完成，点击图片打开");

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.v(MIConst.DDZTag, "点击安装");

                }
            });
        }
    }
}
