/*
 * Starts the mediation ad SDK and plays rewarded videos, reporting the outcome through
 * Ad.giveReward. init stores the context; initAd starts the SDK, and on success createAdVideo
 * builds the horizontal and vertical reward loaders and the three interstitial helpers before the
 * switch to the splash activity. playAd stores a pending play in playOnLoad and requests a fresh
 * ad on the UI thread. The shared load listener runs that pending play when the load answers, so
 * each play shows the ad its own request produced. mContext must be an Activity, since it is cast
 * to one throughout.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.standddz003.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MinoAd {
    // 广告对象
    private static MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<MMRewardVideoAd>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<MMAdError>();
    // 广告相关的成员变量
    private static MMAdRewardVideo mAdHorRewardVideo = null, mAdVerRewardVideo = null;
    private static Context mContext;

    private static final String AD_APPID = "YOUR_AD_APP_ID";
    private static String RWD_AD_HORIZONTAL_TAG_ID = "YOUR_REWARD_AD_HORIZONTAL_TAG_ID";
    private static String RWD_AD_VERTICAL_TAG_ID = "YOUR_REWARD_AD_VERTICAL_TAG_ID";


    static void createAdVideo() {
        // Runs only from the init success callback, after init has set mContext.
        mAdHorRewardVideo = new MMAdRewardVideo(mContext.getApplicationContext(), RWD_AD_HORIZONTAL_TAG_ID);//横向广告
        mAdVerRewardVideo = new MMAdRewardVideo(mContext.getApplicationContext(), RWD_AD_VERTICAL_TAG_ID);//纵向广告
        mAdHorRewardVideo.onCreate();
        mAdVerRewardVideo.onCreate();

        // The three interstitial helpers share this same activity as their context.
        InterstitialAd.create((Activity)mContext);
        NativeInterstitiaBiglAd.create((Activity)mContext);
        NativeInterstitialAd.create((Activity)mContext);
    }

    static void init(Context context) {
        // Must be called before initAd, which reads mContext at once.
        mContext = context;
    }

    /**
     * Set only after createAdVideo and the splash switch have run, so a later initAd call goes
     * straight to login.
     */
    static boolean isInitOk = false;
    static void initAd() {
        if (isInitOk) {
            AppActivity.miLogin();
            return;
        }

        MiMoNewSdk.init(mContext.getApplicationContext(), AD_APPID, mContext.getString(R.string.app_name), new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .build(), new IMediationConfigInitListener() {
            @Override
            public void onFailed(int i) {
                // On failure no loaders are created, so a later playAd makes no load, runs the
                // pending play at once, finds mAd null and shows the no-video toast.
                isInitOk = false;
                AppActivity.miLogin();
            }

            @Override
            public void onSuccess() {
                createAdVideo();
                AppActivity.goToSplashActivity();
                isInitOk = true;
            }
        });
    }

    /**
     * Read at each requestAd: true picks the horizontal loader and false the vertical one.
     */
    public static boolean adLand = true;
    /**
     * Reset at each play and set by onAdReward, so onAdClosed grants the zero reward only when the
     * video closed without a reward callback.
     */
    private static boolean adIsFinish = false;
    // The play waiting for its requested ad; the load listener runs it once the load answers.
    private static Runnable playOnLoad;
    static void playAd (final String rewardName) {
        adIsFinish = false;
        // A new playAd replaces any pending play, so when two plays overlap, the first load to
        // answer runs the later play with its rewardName.
        playOnLoad = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a second load answer for the same play runs nothing.
                playOnLoad = null;
                // mAd holds the ad this play's request loaded; a shown ad is cleared, so a failed
                // load leaves it null.
                if(mAd.getValue() != null){
                    Ad.isCreatedNewActivity = true;
                    mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd ad) {
                            if(!adIsFinish) {
                                // Closing early gives giveReward(rewardName, 0); watching through
                                // gives giveReward(rewardName, 1) from onAdReward, and the close
                                // that follows then adds nothing.
                                Ad.giveReward(rewardName, 0);
                            }
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                            Toast.makeText(mContext, "没有视频可查看，请稍后再来哦！", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                            adIsFinish = true;
                            Ad.giveReward(rewardName, 1);
                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd ad) {

                        }
                    });
                    mAd.getValue().showAd((Activity) mContext);
                    mAd.setValue(null);
                }else {
                    Toast.makeText(mContext, "没有视频可查看，请稍后再来哦！", Toast.LENGTH_LONG).show();
                }
            }
        };
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd(rewardName);
                // Before init succeeds no load is made, so nothing would answer.
                if (mAdHorRewardVideo == null) playOnLoad.run();
            }
        });
    }

    /**
     * 请求广告
     */
    public static void requestAd(final String rewardName) {
        // 广告配置参数
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;// 期望的图片素材的宽，单位为px
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;// 渲染View的宽
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;
        // The reward name is the caller's name with "ad" in front, e.g. "coins" becomes "adcoins".
        adConfig.rewardName = "ad"+rewardName;

        // 传入当前的Activity
        adConfig.setRewardVideoActivity((Activity) mContext);
        if(mAdHorRewardVideo != null) // 加载广告
        {
            MMAdRewardVideo rewardVideo = adLand ? mAdHorRewardVideo : mAdVerRewardVideo;
            // Each load uses the shared listener below, which reads playOnLoad when the load
            // answers.
            rewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * 广告加载监听器
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            // 加载广告失败
            mAdError.setValue(mmAdError);
            // Both the error path and the loaded path run the pending play, so a waiting play ends
            // in either the ad or the toast, whichever way the load ends.
            if (playOnLoad != null) playOnLoad.run();
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            // A null ad leaves mAd unchanged, which is null after any earlier show, so the pending
            // play falls through to the toast.
            if (null != mmRewardVideoAd) {
                // 加载成功
                mAd.setValue(mmRewardVideoAd);
            } else {
                // 广告拉取为空，处理没广告的逻辑
                mAdError.setValue(new MMAdError(-100));
            }
            if (playOnLoad != null) playOnLoad.run();
        }
    };

    /**
     * From API 23 on, storage and phone-state permissions are requested together when storage is
     * missing; location and phone state are then each checked and requested with request code 1.
     * Any exception is printed and swallowed.
     */
    private static void requestPermission () {
        try {
            // SDK 拉取广告需要的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，申请权限。
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
            // 定位相关的权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }catch (Exception e)  {
            e.printStackTrace();
        }
    }
}
