/*
 * Shows template native ads inside a centred overlay that covers part of the activity window.
 * create stores the activity, and initView adds a full-window LinearLayout holding a centred
 * FrameLayout sized from the screen. showNativeAd maps a count to a position ID and loads into
 * that frame; the load listener keeps the first ad returned and shows it. When the ad is
 * dismissed, the JavaScript side gets the same close callback the full-screen interstitial sends.
 * create must run before showNativeAd, because mContext and llContainer are set there.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeInterstitiaBiglAd {
    private static String TAG = "NativeInterstitiaBiglAd";

    /**
     * This ID is the sixth entry of PosID, at index 5.
     */
    private static final String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID_6";

    private static final String[] PosID ={
            "YOUR_NATIVE_POSITION_ID_1",
            "YOUR_NATIVE_POSITION_ID_2",
            "YOUR_NATIVE_POSITION_ID_3",
            "YOUR_NATIVE_POSITION_ID_4",
            "YOUR_NATIVE_POSITION_ID_5",
            NATIVE_POSITION_ID,
            "YOUR_NATIVE_POSITION_ID_7"
    };

    private static Activity mContext;

    private static MMTemplateAd templateAd = null;
    private static FrameLayout llContainer = null;
    private static LinearLayout linearLayout = null;

    static void create (Activity context) {
        Log.d(TAG, "create!!");
        mContext = context;

        initView();
    }

    /**
     * Multiplies dpVal by the display density and truncates the result to an int; e.g. 10 dp at
     * density 3.0 gives 30 px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                context.getResources().getDisplayMetrics());
    }

    /**
     * addContentView layers the overlay above the existing activity content instead of replacing
     * it.
     */
    protected static void initView() {
        linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParam1 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        llContainer = new FrameLayout(mContext);
        final DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The frame takes 40% of the width and 70% of the height, with the multiply done before
        // the divide; e.g. a 2400x1080 screen gives a 960x756 frame.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        LinearLayout.LayoutParams layoutParam =
                new LinearLayout.LayoutParams(width * 40 / 100, height * 70 / 100);

        linearLayout.addView(llContainer, layoutParam);
        linearLayout.setGravity(Gravity.CENTER);

        mContext.addContentView(linearLayout, layoutParam1);

    }


    public static void load(Context context, ViewGroup container, String posID){
        MMAdConfig adConfig = new MMAdConfig();
        // 期望的图片尺寸
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setTemplateContainer(container);

        // A new MMAdTemplate is built on every call, and the ad renders into the container passed
        // through the config.
        MMAdTemplate mTemplateAd = new MMAdTemplate(context, posID);
        mTemplateAd.onCreate();
        mTemplateAd.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.e(TAG, "加载广告失败, " + error.toString());
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Only the first returned ad is kept; it replaces templateAd and is shown at once.
                if (null != ads && ads.size() > 0) {
                    templateAd = ads.get(0);
                    showAd();
                } else {
                    // 广告拉取为空，处理没广告的逻辑
                    Log.e(TAG, "加载广告失败，无广告填充");
                }
            }
        });
    }

    /**
     * 清空并隐藏广告容器
     */
    public static void removeAd() {
        // Only the inner frame is emptied and hidden; the outer LinearLayout stays in the window.
        if (null != llContainer) {
            llContainer.removeAllViews();
            llContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 展示已加载的模板广告
     */
    public static void showAd() {
        // Returns without showing anything when no ad has loaded yet.
        if (null == templateAd) {
            return;
        }

        // Makes the frame visible again after removeAd has hidden it.
        llContainer.setVisibility(View.VISIBLE);

        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                // 前端广告素材加载完成
                Log.d(TAG, "onAdLoaded!!");
            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "onError!!");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow!!");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d(TAG, "onAdRenderFailed!!");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked!!");
            }

            @Override
            public void onAdDismissed() {
                // Dismissal only notifies JavaScript; emptying and hiding the frame is left to
                // removeAd.
                Log.d(TAG, "onAdDismissed!!");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.adbridge.androidOnCloseInteractionAd();");
                    }
                });
            }

        });
    }

    public static void showNativeAd(int times){
        // The count is shifted down by 3, and an index past the end falls back to 0; e.g. 5 gives
        // index 2, while 20 gives 17, which is out of range, so index 0 is used.
        times = times - 3;
        int index = times > PosID.length-1 ? 0 : times;
        load(mContext,llContainer,PosID[index]);
    }

}
