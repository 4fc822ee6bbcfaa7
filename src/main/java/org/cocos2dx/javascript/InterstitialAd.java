/*
 * Keeps one horizontal full-screen interstitial ad loaded in static state and shows it on request,
 * telling the JavaScript side when it closes. create stores the activity, builds the loader and
 * starts the first load. requstAd loads asynchronously, and its listener sets adIsOk and mAd.
 * playAd, on the UI thread, starts a fresh load and shows the ad already held if adIsOk is set.
 * create must run before playAd or requstAd, because both read mContext and
 * mHorFullScreenInterstitialAd.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitialAd {
    private static Activity mContext;
    private static MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;

    /**
     * Both holders are written only by the load listener. MutableLiveData.setValue throws when
     * called off the main thread, so these writes depend on the ad SDK delivering its load
     * callbacks there.
     */
    private static MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * True from a successful load until the next show or load error; playAd uses it as the only
     * gate for showing.
     */
    private static boolean adIsOk = false;

    static void create (Activity context) {
        Log.d("InterstitialAd", "create!!");
        // Must be set before requstAd runs, because each load config passes it as the insert
        // activity.
        mContext = context;

        // The loader is built with the application context; the activity itself is handed over per
        // load through the config.
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(context.getApplication(), "YOUR_INTERSTITIAL_AD_TAG_ID");
        mHorFullScreenInterstitialAd.onCreate();

        requstAd();
    }

    static void playAd () {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The next load starts before the held ad is shown. Loading is asynchronous, so
                // what this call shows is the ad from an earlier load, and this request fills the
                // slot for the next play.
                requstAd();
                // adIsOk turns true only together with a non-null mAd, so getValue is not null
                // here. A load error or a show clears the flag but leaves the old ad in mAd.
                if(adIsOk) {
                    mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            // The close notice is posted to the GL thread with runOnGLThread
                            // rather than evaluated directly inside the ad callback.
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.adbridge.androidOnCloseInteractionAd();");
                                }
                            });
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {

                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }
                    });

                    mAd.getValue().showAd(mContext);
                    // Cleared right after showing, so a second playAd before the next load answers
                    // shows nothing instead of replaying the same ad.
                    adIsOk = false;
                }
            }
        });
    }

    static void requstAd () {
        // A new listener is made for each call. When loads overlap, whichever answers last decides
        // adIsOk and mAd.
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                adIsOk = false;
                mAdError.setValue(mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (null == mmFullScreenInterstitialAd) {
                    adIsOk = false;
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    adIsOk = true;
                    mAd.setValue(mmFullScreenInterstitialAd);
                }
            }
        };

        // Sizes are fixed pixel values and are not read from the display.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mmAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;

        mmAdConfig.setInsertActivity(mContext);

        // The config must already carry mContext as the insert activity, so create has to have set
        // it first.
        mHorFullScreenInterstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);
    }

}
