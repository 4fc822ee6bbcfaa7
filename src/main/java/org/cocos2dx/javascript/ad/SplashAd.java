/*
 * Shows a launch-screen ad and then hands off to MimoSplash, picking the ad SDK from a remote JSON
 * config. onCreate stores the instance; if a network is active, getJson downloads MIConst.id_url
 * on a worker thread, parseJson copies its fields into the static MIConst lists and strings, and
 * InTentActivity then runs on the UI thread, while with no network InTentActivity runs at once on
 * the values MIConst already holds. When MIConst.whichSplash is "2" the SplashAD path is used with
 * this activity as its SplashADListener; any other value initializes TTAdSdk and loads a
 * TTSplashAd into mSplashContainer. On Android M and up both paths first pass through
 * checkAndRequestPermission. Ad completion, skip and load failure lead to finishing this activity
 * and starting MimoSplash, through the canJump handshake in next, the delayed runnable in onNoAD,
 * or goToMainActivity.
 */
package org.cocos2dx.javascript.ad;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.standddz003.mi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashAd extends Activity implements SplashADListener {


	/**
	 * Last SplashAd created, set first thing in onCreate; Get() and the static TTAdSdk callbacks
	 * reach the activity through it, so it is null until an instance has been created.
	 */
	private static SplashAd instance = null;
	/**
	 * Created in initByteDanceSdk; showSplashAD dereferences it, so showSplashAD must only run
	 * after that init.
	 */
	private static TTAdNative ttAdNative=null;
	private static boolean SplashOver=true;





	public static SplashAd Get() {
		return instance;
	}

	// 为true时next()会跳转到MimoSplash，否则只把它置为true
	// 在onResume中被置为true，在onPause中被置为false
	public boolean canJump = false;
	
	/**
	 * When true, next and the onNoAD runnable start MimoSplash after finishing; it starts as true.
	 */
	private boolean needStartDemoList = true;
	

	private ViewGroup container;
	private TextView skipView;
	private ImageView splashHolder;
	private SplashAD splashAD;
	/**
	 * Static so the static showSplashAD callbacks can add the TTSplashAd view; it is assigned only
	 * in the non-"2" branch of InTentActivity.
	 */
	public static FrameLayout mSplashContainer;
	/**
	 * 为了防止无广告时造成视觉上类似于"闪退"的情况,设定无广告时页面跳转根据需要延迟一定时间,
	 * 延时从拉取广告开始计算
	 */
	private int minSplashTimeWhenNoAD = 2000;
	/**
	 * 记录拉取广告的时间
	 */
	private long fetchSplashADTime = 0;
	/**
	 * Bound to the main looper so the delayed runnable from onNoAD can finish this activity and
	 * start another; onDestroy clears its queue.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Format for the skip label; %d receives the remaining whole seconds computed in onADTick.
	 */
	private static final String SKIP_TEXT = "点击跳过 %d";
	/**
	 * Application context captured in onCreate and exposed through getContext for getNetWork.
	 */
	private static Context mContext;


	private static IAdWorker mSplashAd;

	/**
	 * Raw response body written by getJson and read by parseJson; it stays empty until a 200
	 * response has been read.
	 */
	public String text="";


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set before anything else so Get() already returns this activity inside getJson's worker
		// thread and inside InTentActivity.
		this.instance=this;
		super.onCreate(savedInstanceState);

		Log.v(MIConst.DDZTag, "SplashAd onCreate MIConst.whichSplash---------------->"+MIConst.whichSplash);

		// Must be assigned before getNetWork runs, because getNetWork reads it through getContext.
		mContext = this.getApplicationContext();

		// With a network, the config download decides the ad SDK and calls InTentActivity itself;
		// without one, InTentActivity uses whatever MIConst holds already.
		if (getNetWork()){
			Log.v(MIConst.DDZTag, "this.getNetWork()"+MIConst.whichSplash);
			getJson();

		}else {
			// Get() is this activity here, because instance was set at the top of onCreate.
			Get().InTentActivity();
		}
	}

	/**
	 * Builds the launch layout and starts the ad path chosen by MIConst.whichSplash. It posts to
	 * the UI thread because getJson calls it from a worker thread, and setContentView and
	 * findViewById need the UI thread. Exceptions inside the runnable are only logged.
	 */
	public void InTentActivity(){
		Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {



				try {
					// Only the exact string "2" selects SplashAD; any other value, including one
					// left unchanged when parsing failed, takes the TTAdSdk branch.
					if(MIConst.whichSplash.equals("2"))//广点通操作
					{
						setContentView(R.layout.activity_splash_gdt);
						container = Get().findViewById(R.id.splash_container_gdt);

						skipView = findViewById(R.id.skip_view_gdt);

						Log.v(MIConst.DDZTag, "whichSplash---------------->222222222222222--"+MIConst.whichSplash);

						// From Android M, runtime permissions apply, so checkAndRequestPermission
						// decides whether to load now or after the permission dialog; older
						// versions load directly.
						if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
							checkAndRequestPermission();

						} else {
							loadSplash();

						}
					}else//不为广点通操作 小米还是头条。都算头条平台去操作
					{

						Log.v(MIConst.DDZTag, "whichSplash---------------->00000000000000--"+MIConst.whichSplash);
						setContentView(R.layout.activity_splash);
						mSplashContainer = findViewById(R.id.splash_container);
						// Same permission gate for the TTAdSdk branch; checkAndRequestPermission
						// picks the SDK again from whichSplash.
						if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
							checkAndRequestPermission();

						} else {
							Get().initByteDanceSdk(MIConst.TouTiaoAppId,MIConst.TouTiaoAppName);

						}
					}
				}catch (Exception e)
				{
					Log.e(MIConst.DDZTag, "initByteDanceSdk error:"+e.getMessage());
				}


			}
		});

	}





	/**
	 * Starts the SplashAD path with this activity as both host and listener; container and
	 * skipView must already have been set by InTentActivity.
	 */
	public void loadSplash() {

		Log.v(MIConst.DDZTag, "SplashAd.loadSplash-------------------------------");

		// 拉取广点通开屏广告
		this.fetchSplashAD(this, container, skipView, MIConst.GdtAPPID, MIConst.GdtSplashPosID, this, 0);
	}

	/**
	 * 拉取开屏广告
	 *
	 * @param activity      展示广告的activity
	 * @param adContainer   展示广告的大容器
	 * @param skipContainer 自定义的跳过按钮（未使用）
	 * @param appId         应用ID
	 * @param posId         广告位ID
	 * @param adListener    广告状态监听器
	 * @param fetchDelay    拉取广告的超时时长
	 */
	private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
							   String appId, String posId, SplashADListener adListener, int fetchDelay) {
		// Stamped before the request so onNoAD can measure how long has passed since the fetch
		// started.
		fetchSplashADTime = System.currentTimeMillis();
		Map<String, String> tags = new HashMap<>();
		tags.put("tag_s1", "value_s1");
		tags.put("tag_s2", "value_s2");
		// The SDK reports back through the SplashADListener methods below; fetchAndShowIn then
		// loads the ad and shows it in adContainer.
		splashAD = new SplashAD(activity, adContainer, appId, posId, adListener, fetchDelay);
		Log.i(MIConst.DDZTag, "SplashAd fetchSplashAD——————————————"+splashAD);
		splashAD.fetchAndShowIn(adContainer);
	}

	/**
	 * Sends a TalkingData custom event with whichSplash as its value; onADExposure sends an event
	 * with the same name.
	 */
	@Override
	public void onADPresent() {
		Log.i("AD_DEMO", "SplashADPresent");

		TalkingDataStats.onCustomEvent("开屏广告","开屏广告曝光", MIConst.whichSplash);

	}

	@Override
	public void onADClicked() {
		// getExt may return null, in which case an empty clickUrl is logged.
		Log.i("SplashAd", "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? (String) splashAD.getExt().get(
				"clickUrl") : ""));

		TalkingDataStats.onCustomEvent("开屏广告","开屏广告点击", MIConst.whichSplash);

	}

	@Override
	public void onADTick(long millisUntilFinished) {
		Log.i("SplashAd", "SplashADTick " + millisUntilFinished + "ms");
		// Rounds to the nearest second: 4600 ms gives 4.6, which rounds to 5, so the label reads
		// 点击跳过 5; 4400 ms shows 4.
		skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));

	}

	@Override
	public void onADExposure() {
		Log.i("AD_DEMO", "SplashADExposure");

		TalkingDataStats.onCustomEvent("开屏广告","开屏广告曝光", MIConst.whichSplash);
	}

	@Override
	public void onADDismissed() {
		Log.i("SplashAd", "SplashADDismissed");
		// Goes through next rather than finishing directly, so a dismissal that arrives while the
		// activity is paused waits until onResume.
		next();
	}

	@Override
	public void onNoAD(AdError error) {
		Log.i("SplashAd", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
				error.getErrorMsg()));

		// 为了防止无广告时造成视觉上类似于"闪退"的情况,设定无广告时页面跳转根据需要延迟一定时间,
		// 延时从拉取广告开始计算
		long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
		// Example: a failure 500 ms after the fetch gives 2000 - 500 = 1500 ms of delay; a failure
		// after 2500 ms exceeds the minimum and gives 0, so the switch is immediate.
		long delayTime = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;
		// Posted on the main-looper handler; onDestroy removes it if the activity is destroyed
		// first.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				SplashAd.this.finish();
				if (needStartDemoList) {
					SplashAd.this.startActivity(new Intent(SplashAd.this, MimoSplash.class));
				}
			}
		}, delayTime);

	}

	/**
	 * 可以跳转时结束当前页面并进入MimoSplash，否则标记为下次可以跳转。
	 */
	private void next() {
		// Leaving takes two steps: onResume sets canJump to true, then onADDismissed calls next,
		// which finishes. If the ad dismisses while paused, onPause has cleared canJump, so next
		// only sets it to true, and the following onResume calls next again, which now finishes.
		if (canJump) {
			this.finish();
			if (needStartDemoList) {
				this.startActivity(new Intent(this, MimoSplash.class));
			}
		} else {
			canJump = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that a dismissal arriving while another window is in front is deferred rather
		// than navigating from the background.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A dismissal deferred while paused has left canJump true, and calling next now completes
		// it. The flag is then set to true so that a later onADDismissed finishes at once.
		if (canJump) {
			next();
		}
		canJump = true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending onNoAD runnable so it cannot finish this activity or start MimoSplash
		// after this activity is destroyed.
		handler.removeCallbacksAndMessages(null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back and Home presses so those keys cannot leave the splash; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	//Android6.0以上需要获取权限
	@TargetApi(Build.VERSION_CODES.M)
	public void checkAndRequestPermission() {
		// Collects each of the five permissions not yet granted; an empty list means the chosen
		// SDK can start at once.
		List<String> lackedPermission = new ArrayList<>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		if (!(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}

		if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}


		Log.e(MIConst.DDZTag, "GdtRewardVideoActivity checkAndRequestPermission:" + lackedPermission);




		// 权限都已经有了，那么直接调用SDK
		if (lackedPermission.size() == 0) {

			Log.e(MIConst.DDZTag, "MIConst.whichSplash:" + MIConst.whichSplash);
			// Repeats the whichSplash choice because InTentActivity calls this method from both of
			// its branches.
			if (MIConst.whichSplash.equals("2")) {

				loadSplash();
			} else {
				Get().initByteDanceSdk(MIConst.TouTiaoAppId, MIConst.TouTiaoAppName);
			}
		} else {
			// 请求所缺少的权限，结果在onRequestPermissionsResult中处理
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// 1024 is the request code that onRequestPermissionsResult checks in the SplashAD
			// branch.
			requestPermissions(requestPermissions, 1024);
		}





	}

	/**
	 * True unless some result is PERMISSION_DENIED; an empty array yields true.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(MIConst.DDZTag, "onRequestPermissionsResult——————————————"+MIConst.whichSplash);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);


		// In the SplashAD branch the ad loads only when request 1024 came back fully granted;
		// otherwise the activity goes straight to MimoSplash. In the TTAdSdk branch the results
		// are not checked, and the SDK is initialized either way.
		if(MIConst.whichSplash.equals("2"))//广点通操作
		{		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			loadSplash();
		} else {
			finish();
			startActivity(new Intent(this, MimoSplash.class));
		}
		}else{
			Get().initByteDanceSdk(MIConst.TouTiaoAppId,MIConst.TouTiaoAppName);

		}
	}


	/**
	 * Requests a TTSplashAd for the given code id with a 2000 ms timeout, which is the last
	 * argument of loadSplashAd. Because the method is static, it reaches the activity through
	 * Get() and mSplashContainer, and ttAdNative must already have been created by
	 * initByteDanceSdk. On error or timeout it reports a TalkingData event and calls
	 * goToMainActivity.
	 */
	public static void showSplashAD(String byteDanceCodeId) {
		Log.v(MIConst.DDZTag,"开屏广告加载::"+byteDanceCodeId);
		// Deep links are allowed, and the accepted image size is 1080 by 1920.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(byteDanceCodeId) //广告位id
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.build();
		//请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
		ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@MainThread
			@Override
			public void onError(int code, String message) {
				Log.d(MIConst.DDZTag, message);
				TalkingDataStats.onCustomEvent("头条开屏","开屏广告加载失败", MIConst.TouTiaoSplashId);
				Get().goToMainActivity();
			}

			@MainThread
			@Override
			public void onTimeout() {
				Log.d(MIConst.DDZTag, "showSplashAD onTimeout");
				TalkingDataStats.onCustomEvent("头条开屏","开屏广告加载超时", MIConst.TouTiaoSplashId);
				Get().goToMainActivity();
			}

			@MainThread
			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				try {
					Log.v(MIConst.DDZTag,"开屏广告请求成功");
				if(ad!=null)
				{
					View view = ad.getSplashView();
					// The SDK view is placed in the container from activity_splash. Skip and
					// time-over then both leave through goToMainActivity, while a click only
					// records an event.
					mSplashContainer.addView(view);
					//设置SplashView的交互监听器
					ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
							Log.v(MIConst.DDZTag,"onAdClicked");
							TalkingDataStats.onCustomEvent("头条开屏","开屏广告点击", MIConst.TouTiaoSplashId);

						}

						@Override
						public void onAdShow(View view, int type) {
							Log.v(MIConst.DDZTag,"onAdShow");

							TalkingDataStats.onCustomEvent("头条开屏","开屏广告曝光", MIConst.TouTiaoSplashId);


						}

						@Override
						public void onAdSkip() {
							Log.v(MIConst.DDZTag,"onAdSkip");
							TalkingDataStats.onCustomEvent("头条开屏","跳过开屏广告", MIConst.TouTiaoSplashId);

							Get().goToMainActivity();


						}

						@Override
						public void onAdTimeOver() {
							Log.v(MIConst.DDZTag,"onAdTimeOver");
							TalkingDataStats.onCustomEvent("头条开屏","开屏广告播放完成", MIConst.TouTiaoSplashId);

							Get().goToMainActivity();
						}
					});
				}

				}catch (Exception e)
				{
					Log.e(MIConst.DDZTag, "showSplashAD error:"+e.getMessage());
				}
			}
		},2000);



	}

	/**
	 * Finishes this activity, starts MimoSplash and then empties mSplashContainer. It dereferences
	 * the static container, so it relies on the TTAdSdk branch of InTentActivity having run.
	 */
	public void goToMainActivity() {

		this.finish();
		Intent intent = new Intent(Get(), MimoSplash.class);  //进入MimoSplash
		startActivity(intent);
		mSplashContainer.removeAllViews();

	}




	/**
	 * Runs on the UI thread. It initializes TTAdSdk with the given app id and name, asks the SDK
	 * to request its permissions, creates ttAdNative and then requests the splash ad for
	 * MIConst.TouTiaoSplashId. The order matters because showSplashAD uses ttAdNative. Exceptions
	 * are only logged.
	 */
	public  void initByteDanceSdk(final String byteDanceAdAppid,final String byteDanceAdAppName){

		Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					//初始化穿山甲广告sdk
					TTAdSdk.init(Get(), new TTAdConfig.Builder()
							.appId(byteDanceAdAppid)
							.useTextureView(false)
							.appName(byteDanceAdAppName)
							.titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
							.allowShowNotify(true) //是否允许sdk展示通知栏提示
							.allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
							.directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
							.supportMultiProcess(false)//是否支持多进程
							.asyncInit(true) //是否异步初始化SDK
							.build());
					//必要时申请SDK所需的权限
					TTAdSdk.getAdManager().requestPermissionIfNecessary(Get());

					ttAdNative = TTAdSdk.getAdManager().createAdNative(Get());

					Get().showSplashAD(MIConst.TouTiaoSplashId);
				}catch (Exception e)
				{
					Log.e(MIConst.DDZTag, "initByteDanceSdk error:"+e.getMessage());
				}


			}
		});

	}





	/**
	 * Returns SplashOver, which starts as true.
	 */
	public static boolean checkSplash()
	{
		return SplashOver;
	}


	/*获取当前网络状态*/
	public boolean getNetWork(){
		Log.v(MIConst.DDZTag, "getNetWork=======================================");

		// True only when there is an active network that reports itself available; with no active
		// network, getActiveNetworkInfo gives null and the result is false.
		ConnectivityManager cm=(ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINfo=cm.getActiveNetworkInfo();
		if (networkINfo!=null && networkINfo.isAvailable()){
			return true;
		}else {
			return false;
		}
	}

	/*开启子线程，访问网络，获得JSON数据*/
	public void getJson(){
		Log.v(MIConst.DDZTag, "getJson=======================================");
		// The download runs on a new thread because Android does not allow network access on the
		// main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {


				try {
					String url_s= MIConst.id_url;
					Log.v("out---------------->",url_s);
					URL url=new URL(url_s);
					HttpURLConnection conn= (HttpURLConnection) url.openConnection();//利用HttpURLConnection对象,我们可以从网络中获取网页数据.
					// Connecting and each read are limited to 5000 ms.
					conn.setConnectTimeout(5000);//毫秒
					conn.setReadTimeout(5000);
					conn.setUseCaches(false);
					conn.connect();//（连接上面配置的PATH）
					InputStream inputStream=conn.getInputStream();//得到网络返回的输入流
					InputStreamReader input=new InputStreamReader(inputStream);
					BufferedReader buffer=new BufferedReader(input);
					// The body is read and parsed only on HTTP 200. On any other status, or on a
					// connect or read failure, InTentActivity runs after the catch with the
					// current MIConst values, as without a network.
					if (conn.getResponseCode() == 200) {//（从Internet获取网页,发送请求,将网页以流的形式读回来）
						StringBuffer resultData=new StringBuffer();
						String inputLine=null;
						while((inputLine=buffer.readLine())!=null){
							resultData.append(inputLine);
						}
						buffer.close();
						text=resultData.toString();
						// Parsing happens on this worker thread before InTentActivity is posted,
						// so the MIConst values it writes are in place when the UI runnable reads
						// whichSplash.
						Get().parseJson();
						Log.v(MIConst.DDZTag, "ttttttttttttout---------------->"+resultData.toString());

						Log.v(MIConst.DDZTag, "out---------------->"+text);
						// The return keeps the fallback call below from running a second time.
						Get().InTentActivity();
						return;
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached after a non-200 status or a caught exception.
				Get().InTentActivity();
			}
		}).start();
	}

	/**
	 * Copies the config into MIConst. text must be a JSON object holding a nested object under the
	 * key MIConst.WhichApk; from that object come whichSplash, the position id lists for each SDK,
	 * and the single ids and app names. Each list is cleared and refilled in array order, so
	 * ["a","b"] leaves [a, b]. getJSONArray and getString throw when a key is missing or has the
	 * wrong type. The catch then stops parsing, so fields before that key are updated, later ones
	 * keep their old values, and hasParseStandAdIds is not set.
	 */
	public void parseJson(){
		try {

			Log.v(MIConst.DDZTag, "一个String---------------->id"+text);

			JSONObject jsonObject=new JSONObject(text);


			// getJSONObject throws when the WhichApk key is missing, which ends the parse before
			// whichSplash changes.
			JSONObject jsonObject_id=jsonObject.getJSONObject(MIConst.WhichApk);

			Log.v(MIConst.DDZTag,"jsonObject---------------->id"+jsonObject_id.getString("whichSplash")+jsonObject_id);

			// Read first, so a config that fails further down still switches the splash SDK.
			MIConst.whichSplash=jsonObject_id.getString("whichSplash");

			Log.v(MIConst.DDZTag, "parseJson  MIConst.whichSplash======================================"+MIConst.whichSplash);

			/**小米视频数组获取及设置*/
			JSONArray jsonArray=jsonObject_id.getJSONArray("MimoRVPositionsIds");
			Log.v(MIConst.DDZTag, "jsonArray:::"+jsonArray);
			MIConst.MimoRVPositionsIds.clear();
			if (jsonArray != null && jsonArray.length()>0)
		    {



			for(int i=0;i<jsonArray.length() ;i++){
				Log.v(MIConst.DDZTag, "jsonObject2:::"+jsonArray.getString(i));
				// Appends to the shared MIConst list, which is cleared before the loop, so parsing
				// twice leaves no duplicates.
				MIConst.MimoRVPositionsIds.add(jsonArray.getString(i));

   			  }
            }
			Log.v(MIConst.DDZTag, "MIConst.MimoRVPositionsIds:::"+MIConst.MimoRVPositionsIds);
			/**小米Banner数组获取及设置*/
			JSONArray jsonArrayMimoBanner=jsonObject_id.getJSONArray("MimoBannerPositionsIds");
			Log.v(MIConst.DDZTag, "jsonArrayMimoBanner:::"+jsonArrayMimoBanner);
			MIConst.MimoBannerPositionsIds.clear();
			if (jsonArrayMimoBanner != null && jsonArrayMimoBanner.length()>0)
			{



				for(int i=0;i<jsonArrayMimoBanner.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayMimoBanner:::"+jsonArrayMimoBanner.getString(i));
					MIConst.MimoBannerPositionsIds.add(jsonArrayMimoBanner.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.MimoBannerPositionsIds:::"+MIConst.MimoBannerPositionsIds);


			/**小米插屏数组获取及设置*/
			JSONArray jsonArrayMimoInter=jsonObject_id.getJSONArray("MimoInterstitialPositionIds");
			Log.v(MIConst.DDZTag, "jsonArrayMimoInter:::"+jsonArrayMimoInter);
			MIConst.MimoInterstitialPositionIds.clear();
			if (jsonArrayMimoInter != null && jsonArrayMimoInter.length()>0)
			{



				for(int i=0;i<jsonArrayMimoInter.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayMimoInter:::"+jsonArrayMimoInter.getString(i));
					MIConst.MimoInterstitialPositionIds.add(jsonArrayMimoInter.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.MimoInterstitialPositionIds:::"+MIConst.MimoInterstitialPositionIds);
			/**小米开屏数组获取及设置*/
			JSONArray jsonArrayMImoSplash=jsonObject_id.getJSONArray("MImoSplashPosttionIds");
			Log.v(MIConst.DDZTag, "jsonArrayMImoSplash:::"+jsonArrayMImoSplash);
			MIConst.MImoSplashPosttionIds.clear();
			if (jsonArrayMImoSplash != null && jsonArrayMImoSplash.length()>0)
			{



				for(int i=0;i<jsonArrayMImoSplash.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayMImoSplash:::"+jsonArrayMImoSplash.getString(i));
					MIConst.MImoSplashPosttionIds.add(jsonArrayMImoSplash.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.MImoSplashPosttionIds:::"+MIConst.MImoSplashPosttionIds);

			// Single ids are stored next to their lists; getString also turns a numeric JSON value
			// into its string form.
			MIConst.MimoRVPositionsId=jsonObject_id.getString("MimoRVPositionsId");
			MIConst.MimoBannerPositionsId=jsonObject_id.getString("MimoBannerPositionsId");
			MIConst.MimoInterstitialPositionId=jsonObject_id.getString("MimoInterstitialPositionId");
			MIConst.MImoSplashPosttionId=jsonObject_id.getString("MImoSplashPosttionId");
			MIConst.MImoAppId=jsonObject_id.getString("MImoAppId");


			/**头条视频数组获取及设置*/
			JSONArray jsonArrayToutiao=jsonObject_id.getJSONArray("TouTiaoRVPositionsIds");
			Log.v(MIConst.DDZTag, "jsonArrayToutiao:::"+jsonArrayToutiao);
			MIConst.TouTiaoRVPositionsIds.clear();
			if (jsonArrayToutiao != null && jsonArrayToutiao.length()>0)
			{



				for(int i=0;i<jsonArrayToutiao.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayToutiao:::"+jsonArrayToutiao.getString(i));
					MIConst.TouTiaoRVPositionsIds.add(jsonArrayToutiao.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.TouTiaoRVPositionsIds:::"+MIConst.TouTiaoRVPositionsIds);
			/**头条Banner数组获取及设置*/
			JSONArray jsonArrayTouTiaoBanner=jsonObject_id.getJSONArray("TouTiaoBannerPositionsIds");
			Log.v(MIConst.DDZTag, "jsonArrayTouTiaoBanner:::"+jsonArrayTouTiaoBanner);
			MIConst.TouTiaoBannerPositionsIds.clear();
			if (jsonArrayTouTiaoBanner != null && jsonArrayTouTiaoBanner.length()>0)
			{



				for(int i=0;i<jsonArrayTouTiaoBanner.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayTouTiaoBanner:::"+jsonArrayTouTiaoBanner.getString(i));
					MIConst.TouTiaoBannerPositionsIds.add(jsonArrayTouTiaoBanner.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.TouTiaoBannerPositionsIds:::"+MIConst.TouTiaoBannerPositionsIds);


			/**头条插屏数组获取及设置*/
			JSONArray jsonArrayTouTiaoInter=jsonObject_id.getJSONArray("TouTiaoInterstitialPositionIds");
			Log.v(MIConst.DDZTag, "jsonArrayTouTiaoInter:::"+jsonArrayTouTiaoInter);
			MIConst.TouTiaoInterstitialPositionIds.clear();
			if (jsonArrayTouTiaoInter != null && jsonArrayTouTiaoInter.length()>0)
			{



				for(int i=0;i<jsonArrayTouTiaoInter.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayTouTiaoInter:::"+jsonArrayTouTiaoInter.getString(i));
					MIConst.TouTiaoInterstitialPositionIds.add(jsonArrayTouTiaoInter.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.TouTiaoInterstitialPositionIds:::"+MIConst.TouTiaoInterstitialPositionIds);
			/**头条开屏数组获取及设置*/
			JSONArray jsonArrayTouTiaoSplash=jsonObject_id.getJSONArray("TouTiaoSplashIds");
			Log.v(MIConst.DDZTag, "jsonArrayTouTiaoSplash:::"+jsonArrayTouTiaoSplash);
			MIConst.TouTiaoSplashIds.clear();
			if (jsonArrayTouTiaoSplash != null && jsonArrayTouTiaoSplash.length()>0)
			{



				for(int i=0;i<jsonArrayTouTiaoSplash.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayTouTiaoSplash:::"+jsonArrayTouTiaoSplash.getString(i));
					MIConst.TouTiaoSplashIds.add(jsonArrayTouTiaoSplash.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.TouTiaoSplashIds:::"+MIConst.TouTiaoSplashIds);

			MIConst.TouTiaoRVPositionsId=jsonObject_id.getString("TouTiaoRVPositionsId");
			MIConst.TouTiaoBannerPositionsId=jsonObject_id.getString("TouTiaoBannerPositionsId");
            Log.e(MIConst.DDZTag, "MIConst.TouTiaoBannerPositionsId11111:::"+MIConst.TouTiaoBannerPositionsId);
			MIConst.TouTiaoInterstitialPositionId=jsonObject_id.getString("TouTiaoInterstitialPositionId");
			Log.e(MIConst.DDZTag, "MIConst.TouTiaoInterstitialPositionId:::"+MIConst.TouTiaoInterstitialPositionId);
			MIConst.TouTiaoSplashId=jsonObject_id.getString("TouTiaoSplashId");
			MIConst.TouTiaoAppId=jsonObject_id.getString("TouTiaoAppId");
			MIConst.TouTiaoAppName=jsonObject_id.getString("TouTiaoAppName");
			MIConst.TouTiaoAdAppName=jsonObject_id.getString("TouTiaoAdAppName");


			/**广点通视频数组获取及设置*/
			JSONArray jsonArrayGdt=jsonObject_id.getJSONArray("GdtRVPositionsIds");
			Log.v(MIConst.DDZTag, "jsonArrayGdt:::"+jsonArrayGdt);
			MIConst.GdtRVPositionsIds.clear();
			if (jsonArrayGdt != null && jsonArrayGdt.length()>0)
			{



				for(int i=0;i<jsonArrayGdt.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayGdt:::"+jsonArrayGdt.getString(i));
					MIConst.GdtRVPositionsIds.add(jsonArrayGdt.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.GdtRVPositionsIds:::"+MIConst.GdtRVPositionsIds);
			/**广点通Banner数组获取及设置*/
			JSONArray jsonArrayGdtBanner=jsonObject_id.getJSONArray("GdtBannerPosIDs");
			Log.v(MIConst.DDZTag, "jsonArrayGdtBanner:::"+jsonArrayGdtBanner);
			MIConst.GdtBannerPosIDs.clear();
			if (jsonArrayGdtBanner != null && jsonArrayGdtBanner.length()>0)
			{



				for(int i=0;i<jsonArrayGdtBanner.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayGdtBanner:::"+jsonArrayGdtBanner.getString(i));
					MIConst.GdtBannerPosIDs.add(jsonArrayGdtBanner.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.GdtBannerPosIDs:::"+MIConst.GdtBannerPosIDs);


			/**广点通插屏数组获取及设置*/
			JSONArray jsonArrayGdtInter=jsonObject_id.getJSONArray("GdtInterteristalPosIDs");
			Log.v(MIConst.DDZTag, "jsonArrayGdtInter:::"+jsonArrayGdtInter);
			MIConst.GdtInterteristalPosIDs.clear();
			if (jsonArrayGdtInter != null && jsonArrayGdtInter.length()>0)
			{



				for(int i=0;i<jsonArrayGdtInter.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayGdtInter:::"+jsonArrayGdtInter.getString(i));
					MIConst.GdtInterteristalPosIDs.add(jsonArrayGdtInter.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.GdtInterteristalPosIDs:::"+MIConst.GdtInterteristalPosIDs);
			/**广点通开屏数组获取及设置*/
			JSONArray jsonArrayGdtSplash=jsonObject_id.getJSONArray("GdtSplashPosIDs");
			Log.v(MIConst.DDZTag, "jsonArrayGdtSplash:::"+jsonArrayGdtSplash);
			MIConst.GdtSplashPosIDs.clear();
			if (jsonArrayTouTiaoSplash != null && jsonArrayGdtSplash.length()>0)
			{



				for(int i=0;i<jsonArrayGdtSplash.length() ;i++){
					Log.v(MIConst.DDZTag, "jsonArrayGdtSplash:::"+jsonArrayGdtSplash.getString(i));
					MIConst.GdtSplashPosIDs.add(jsonArrayGdtSplash.getString(i));

				}
			}
			Log.v(MIConst.DDZTag, "MIConst.GdtSplashPosIDs:::"+MIConst.GdtSplashPosIDs);

			MIConst.GdtRVPositionsId=jsonObject_id.getString("GdtRVPositionsId");
			Log.v(MIConst.DDZTag, "MIConst.GdtRVPositionsId:::"+MIConst.GdtRVPositionsId);
			// GdtAPPID and GdtSplashPosID set here are the values that loadSplash passes to
			// SplashAD.
			MIConst.GdtAPPID=jsonObject_id.getString("GdtAPPID");
			MIConst.GdtBannerPosID=jsonObject_id.getString("GdtBannerPosID");
			MIConst.GdtInterteristalPosID=jsonObject_id.getString("GdtInterteristalPosID");
			MIConst.GdtRewardVideoADPosIDSupportH=jsonObject_id.getString("GdtRewardVideoADPosIDSupportH");
			MIConst.GdtSplashPosID=jsonObject_id.getString("GdtSplashPosID");

			// Reached only after every key above has been read without an exception.
			MIConst.hasParseStandAdIds=true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}






	/**
	 * Returns the application context stored in onCreate; it is null before any instance has been
	 * created.
	 */
	public static Context getContext(){
		return mContext;
	}

}
