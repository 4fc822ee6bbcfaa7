/*
 * Shows an ad-SDK template ad in a fixed box centred over the current activity, and tells the
 * game's JavaScript when the ad is dismissed. create must run first, since it stores the activity
 * and builds the container that the other methods share through static fields. showNativeAd passes
 * that container to load. The load listener keeps the first returned ad in templateAd and calls
 * showAd, which makes the container visible and renders into it. removeAd empties and hides the
 * container.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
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

public class NativeInterstitialAd {
    private static final String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
    private static String TAG = "NativeInterstitialAd";
    private static MMTemplateAd templateAd;
    private static Activity mContext;
    private static FrameLayout llContainer;

    static void create(Activity context) {
        Log.d(TAG, "create!!");
        mContext = context;
        initView();
    }

    /**
     * Scales dp by the display density and truncates: at density 2.75, 300 dp gives 825 px and 250
     * dp gives 687.5, cast to 687.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, context.getResources().getDisplayMetrics());
    }


    protected static void initView() {
        LinearLayout mainLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        llContainer = new FrameLayout(mContext);

        //按照模板的宽高来设置
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(mContext, 300), dp2px(mContext, 250));
        // The 300 by 250 dp box is centred by the full-screen outer layout's gravity.
        mainLayout.addView(llContainer, layoutParams);
        mainLayout.setGravity(Gravity.CENTER);
        // addContentView layers the overlay above the activity's existing content, so each create
        // call adds another overlay.
        mContext.addContentView(mainLayout, mainLayoutParams);
    }

    public static void load(Context context, ViewGroup container, String adId) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setTemplateContainer(container);
        MMAdTemplate templateAdImpl = new MMAdTemplate(context, adId);
        templateAdImpl.onCreate();
        templateAdImpl.load(
                adConfig,
                new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(List<MMTemplateAd> admlist) {
                        // Only the first ad is kept; a null or empty list just logs, and any
                        // earlier templateAd stays in place.
                        if (admlist != null && admlist.size() > 0) {
                            templateAd = admlist.get(0);
                            NativeInterstitialAd.showAd();
                        } else {
                            Log.e(TAG, "加载广告失败，无广告填充");
                        }
                    }
                    @Override
                    public void onTemplateAdLoadError(MMAdError mmAdError) {
                        Log.e(TAG, "加载广告失败, " + mmAdError.toString());
                    }
                });
    }


    public static void removeAd() {
        if (llContainer != null) {
            llContainer.removeAllViews();
            llContainer.setVisibility(View.GONE);
        }
    }

    public static void showAd() {
        // Nothing happens until a load has delivered an ad; templateAd is never cleared, so a
        // later call passes the same ad to showAd again.
        if (templateAd == null) {
            return;
        }
        llContainer.setVisibility(View.VISIBLE);
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdRenderFailed() {
                Log.d(TAG, "onAdRenderFailed!!");

            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded!!");

            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked!!");

            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow!!");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.d(TAG, "onError!!");

            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed!!");
                // The bridge call is queued to the GL thread, where the JavaScript engine runs,
                // rather than made on the thread that delivered the callback.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.adbridge.androidOnCloseInteractionAd();");
                    }
                });
            }
        });
    }

    public static void showNativeAd () {
        // mContext and llContainer stay null until create has run.
        NativeInterstitialAd.load(mContext, llContainer, NATIVE_POSITION_ID);

    }
}
