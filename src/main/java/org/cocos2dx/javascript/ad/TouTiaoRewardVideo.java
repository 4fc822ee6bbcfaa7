/*
 * Loads a rewarded video ad through the ad SDK loader held by TouTiaoManager and later plays it on
 * the UI thread. loadAD builds an ad slot and requests an ad; when the load callback fires, it
 * stores the ad in a static field that showAD shares, and attaches interaction and download
 * listeners to it. The error, cached, show, click, close, complete, video-error and reward-verify
 * callbacks are forwarded to TouTiaoManager.returnAdClick with an event name and message. Show,
 * click and completion are also recorded as TalkingData custom events. showAD plays the stored ad
 * once and then clears it, so each load allows one show, and both methods do nothing unless
 * TouTiaoManager.initSdk is true.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

public class TouTiaoRewardVideo implements TouTiaoInterface {
	/**
	 * Set on the first download-active event and reset by onIdle; it is static, so every instance
	 * shares it.
	 */
	private static boolean mHasShowDownloadActive = false;
	/**
	 * Holds the most recently loaded ad and is shared by every instance. It is set in
	 * onRewardVideoAdLoad and cleared by showAD after one show, so null means no ad is ready.
	 */
	private static TTRewardVideoAd mttRewardVideoAd;

	@Override
	public void loadAD(String TouTiaoCodeId) {
		Log.i(MIConst.DDZTag,"TouTiaoRewardVideo loadAD TouTiaoManager.initSdk::"+TouTiaoManager.initSdk);
		try{
			// If the SDK is not initialised, the call only logs, and no error event reaches
			// TouTiaoManager.
			if (TouTiaoManager.initSdk) {
				// The image size 1080x1920, the reward name and amount 3, the user id and the
				// orientation value 2 are fixed here and passed to the SDK as they are.
				AdSlot adSlot = new AdSlot.Builder()
						.setCodeId(TouTiaoCodeId)
						.setSupportDeepLink(true)
						.setImageAcceptedSize(1080, 1920)
						.setRewardName("金币") //奖励的名称
						.setRewardAmount(3)  //奖励的数量
						.setUserID("user123") //用户id
						.setMediaExtra("media_extra") //附加参数
						.setOrientation(2) //期望视频的播放方向
						.build();
				Log.i(MIConst.DDZTag,"loadAD ::"+adSlot);
				Log.i(MIConst.DDZTag,"loadAD.byteDanceCodeId::"+TouTiaoCodeId);
				Log.i(MIConst.DDZTag,"MIConst.TouTiaoAppId::"+MIConst.TouTiaoAppId);
				// Loading is asynchronous, so mttRewardVideoAd is still unset when loadAD returns,
				// and a showAD called at once finds it null.
				TouTiaoManager.ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
					@Override
					public void onError(int code, String message) {
						// For example, code 40001 with message "x" becomes "code:40001,message:x".
						String msg = "code:"+code +",message:"+ message;
						Log.i(MIConst.DDZTag,"onError ::"+msg);
						TouTiaoManager.returnAdClick("onError", msg);
					}

					//视频广告加载后，视频文件成功下载缓存。
					@Override
					public void onRewardVideoCached() {
						Log.i(MIConst.DDZTag,"onRewardVideoCached ::");
						TouTiaoManager.returnAdClick("onRewardVideoCached", "Cached");
					}

					//视频广告素材加载完成
					@Override
					public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
						Log.i(MIConst.DDZTag,"onRewardVideoAdLoad ::");
						// Replaces any earlier ad that was never shown, and the listeners below
						// attach only to this new instance.
						mttRewardVideoAd = ad;
						mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
							//广告展示回调
							@Override
							public void onAdShow() {
								Log.i(MIConst.DDZTag,"onAdShow ::");
								// Records an exposure event under the rewarded-video position id.
								TalkingDataStats.onCustomEvent("头条激励视频","激励视频广告曝光",MIConst.TouTiaoRVPositionsId);
								TouTiaoManager.returnAdClick("onAdShow", "onAdShow");
							}

							//广告点击回调
							@Override
							public void onAdVideoBarClick() {
								Log.i(MIConst.DDZTag,"onAdVideoBarClick ::");
								TalkingDataStats.onCustomEvent("头条激励视频","激励视频广告点击",MIConst.TouTiaoRVPositionsId);
								TouTiaoManager.returnAdClick("onAdVideoBarClick", "onAdVideoBarClick");
							}

							//广告关闭回调
							@Override
							public void onAdClose() {
								Log.i(MIConst.DDZTag,"onAdClose ::");
								Log.i(MIConst.DDZTag,"onAdClose mttRewardVideoAd::"+mttRewardVideoAd);
								Log.i(MIConst.DDZTag,"onAdClose MIConst.TouTiaoRVPositionsId::"+MIConst.TouTiaoRVPositionsId);
								TouTiaoManager.returnAdClick("onAdClose", "onAdClose");
							}

							//视频播放完成
							@Override
							public void onVideoComplete() {
								Log.i(MIConst.DDZTag,"onVideoComplete mttRewardVideoAd::"+mttRewardVideoAd);
								Log.i(MIConst.DDZTag,"MIConst.TouTiaoRVPositionsId::"+MIConst.TouTiaoRVPositionsId);
								TalkingDataStats.onCustomEvent("头条激励视频","激励视频播放完成",MIConst.TouTiaoRVPositionsId);
								TouTiaoManager.returnAdClick("onVideoComplete", "onVideoComplete");
							}
							//视频播放错误
							@Override
							public void onVideoError() {
								Log.i(MIConst.DDZTag,"onVideoError ::");
								Log.i(MIConst.DDZTag,"onVideoError mttRewardVideoAd::"+mttRewardVideoAd);
								Log.i(MIConst.DDZTag,"onVideoError MIConst.TouTiaoRVPositionsId::"+MIConst.TouTiaoRVPositionsId);
								TouTiaoManager.returnAdClick("onVideoError", "onVideoError");
							}

							//视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
							@Override
							public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
								// For example, true, 3 and "金币" give
								// "rewardVerify:true,rewardAmount:3rewardName:金币", so a receiver
								// must parse that exact shape.
								String msg =
								"rewardVerify:"+ rewardVerify
								+",rewardAmount:"+ rewardAmount
								+"rewardName:"+ rewardName;
								Log.i(MIConst.DDZTag,"onRewardVerify ::"+msg);
								TouTiaoManager.returnAdClick("onRewardVerify", msg);
							}

							//视频广告跳过回调
							@Override
							public void onSkippedVideo() {
								// A skip is only logged, and the game gets no event for it from
								// here.
								Log.i(MIConst.DDZTag,"onSkippedVideo ::");
							}
						});
						// Only the idle and active states change mHasShowDownloadActive; the other
						// download events do nothing.
						TouTiaoRewardVideo.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
							@Override
							public void onIdle() {
								mHasShowDownloadActive = false;
							}

							@Override
							public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
								if (!mHasShowDownloadActive) {
									mHasShowDownloadActive = true;
								}
							}

							@Override
							public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFinished(long totalBytes, String fileName, String appName) {

							}

							@Override
							public void onInstalled(String fileName, String appName) {

							}
						});
					}
				});
			}
		}catch (Exception e){
			// This catches only exceptions thrown while building or requesting the ad; the
			// callbacks run later, outside this try.
			Log.e(MIConst.DDZTag,"ByteDanceAdManager loadAd error:"+e.getMessage());
		}
	}

	@Override
	public void showAD() {
		Log.i(MIConst.DDZTag,"showAD TouTiaoManager.initSdk::"+TouTiaoManager.initSdk);
		if (TouTiaoManager.initSdk) {
			// Playing the ad is posted to the activity's UI thread, so mttRewardVideoAd is checked
			// when the runnable runs, not when showAD is called.
			AppActivity.Get().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						if (mttRewardVideoAd != null) {
							Log.i(MIConst.DDZTag,"mttRewardVideoAd.showRewardVideoAd::"+mttRewardVideoAd);
							mttRewardVideoAd.showRewardVideoAd(AppActivity.Get());
							// Cleared right after showing, so the same ad cannot be played twice
							// and a new loadAD is needed first; later callbacks therefore log it
							// as null.
							mttRewardVideoAd = null;
						} else {
							Log.v(MIConst.DDZTag,"showAd mttRewardVideoAd is null");
						}
					}catch (Exception e){
						Log.e(MIConst.DDZTag,"ByteDanceAdManager showAd:"+e.getMessage());
					}


				}
			});

		}
	}
}
