/*
 * Wraps the TalkingData TCAgent SDK. initStats starts it with the app and channel ids from
 * MIConst, and the static methods report user registration, custom events and page changes. Each
 * method catches its own exceptions and logs them; all but pageStatus also write them to disk
 * through MIUtils.
 */
package org.cocos2dx.javascript.talkingData;

import android.util.Log;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.MIUtils;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 *   统计对接：TalkingData
 */
public class TalkingDataStats implements StatsInterface {

	static TDAccount account;
	/**
	 * 初始化
	 * @param appActivity
	 */
	@Override
	public void initStats(AppActivity appActivity) {
		try{
			Log.v(MIConst.DDZTag,"TalkingDataStats initStats :");
			TCAgent.init(appActivity,MIConst.TalkingDataAPPID,MIConst.TalkingDataChannelId);
			// Also makes the SDK report uncaught exceptions.
			TCAgent.setReportUncaughtExceptions(true);
		}catch (Exception e){
			Log.v(MIConst.DDZTag,"TalkingDataStats Exception :"+e.getMessage());
			MIUtils.writeToDisk("initTalkingData Exception:"+e.getMessage());
		}

	}

	public static void setUserInfo(String uId){
		try{
			 String version = Cocos2dxHelper.getVersion();
			 Log.v(MIConst.DDZTag,"TalkingDataStats version :"+version);
			 Log.v(MIConst.DDZTag,"TalkingDataStats setUserInfo :"+uId);
			 // Dots are removed, so "1.2.3" becomes "123", which is used as the event label, the
			 // map key and value, and the third argument of onRegister.
			 String version1 = version.replace(".","");
			 Log.v(MIConst.DDZTag,"TalkingDataStats version1:"+version1);
			 Map<String,Object> map = new HashMap();
			 map.put(version1,version1);
			 // Without a context the version event is skipped, but the registration below still
			 // runs.
			 if(AppActivity.getContext() != null){
				 TCAgent.onEvent(AppActivity.getContext(), "app_version", version1, map);
			 }
			 // Registers uId as an anonymous account.
			 TCAgent.onRegister(uId, TDAccount.AccountType.ANONYMOUS, version1);
		}catch (Exception e){
			Log.v(MIConst.DDZTag,"TalkingDataStats setUserInfo Exception :"+e.getMessage());
			MIUtils.writeToDisk("TalkingDataStats setUserInfo exception:"+e.getMessage());
		}
	}
	/**
	 * Sends under the fixed event id "dot", with eventKey as the label and a one-entry map from
	 * eventKey to eventValue.
	 */
	public static void customStats(String eventKey,String eventValue){
		try{
			Log.v(MIConst.DDZTag,"TalkingDataStats eventKey :"+eventKey);
			Log.v(MIConst.DDZTag,"TalkingDataStats eventValue :"+eventValue);
			Map<String,Object> map = new HashMap();
			map.put(eventKey,eventValue);
			if(AppActivity.getContext() != null){
				TCAgent.onEvent(AppActivity.getContext(), "dot", eventKey, map);
			}
		}catch (Exception e){
			Log.v(MIConst.DDZTag,"TalkingDataStats customStats Exception :"+e.getMessage());
			MIUtils.writeToDisk("TalkingDataStats customStats Ecception:"+e.getMessage());
		}
	}
	/**
	 * The event id is the caller's eventName. For example, the ad exposure call sends "头条激励视频"
	 * with label "激励视频广告曝光" mapped to the position id.
	 */
	public static void onCustomEvent(String eventName,String eventKey,String eventValue){
		try{
			Log.v(MIConst.DDZTag,"TalkingDataStats eventName :"+eventName);
			Log.v(MIConst.DDZTag,"TalkingDataStats eventKey :"+eventKey);
			Log.v(MIConst.DDZTag,"TalkingDataStats eventValue :"+eventValue);
			Map<String,Object> map = new HashMap();
			map.put(eventKey,eventValue);
			if(AppActivity.getContext() != null){
				TCAgent.onEvent(AppActivity.getContext(),eventName, eventKey,map);
			}
		}catch (Exception e){
			Log.v(MIConst.DDZTag,"TalkingDataStats customStats Exception :"+e.getMessage());
			MIUtils.writeToDisk("TalkingDataStats customStats Ecception:"+e.getMessage());
		}
	}

	/**
	 * Null or empty names are skipped, so a first scene can pass an empty leavePage. The entered
	 * page is started before the left page is ended, and no context check is made here.
	 */
	public static void pageStatus(String leavePage,String enterPage){

		try{
			Log.v(MIConst.DDZTag,"pageStatus------ fromScene------------:"+leavePage+"------toScene------------:"+enterPage);
			if(null != enterPage && !enterPage.isEmpty()){
				TCAgent.onPageStart(AppActivity.getContext(),enterPage);
			}
			if(null != leavePage && !leavePage.isEmpty()){
				TCAgent.onPageEnd(AppActivity.getContext(),leavePage);
			}
		}catch (Exception e){
			Log.v(MIConst.DDZTag,"TalkingDataStats pageStatus Exception :"+e.getMessage());
		}

	}



}
