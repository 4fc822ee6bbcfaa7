/*
 * Bridges a Cocos2d-x JavaScript game to the WeChat Open SDK: it registers the app, sends
 * text-share, web-page-share and login-authorization requests, and reports results back to the
 * script layer. Every sender uses the static api field, so regToWx must run before any of them.
 * Results reach JavaScript through WxListen and shareSuccess, which build a call string with a
 * JSON argument and evaluate it on the GL thread. getImage supplies the web share's thumbnail from
 * a file in external storage.
 */
package org.cocos2dx.javascript.Weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class WeixinManager {
    /**
     * The same id is passed both to createWXAPI and to registerApp.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Stays null until regToWx runs, so every sender dereferences it and would throw a
     * NullPointerException if called first.
     */
    public static IWXAPI api;
    /**
     * These strings become the "status" field sent to WeixinListen; of them, this class itself
     * only emits OnWXAppUnInstalled.
     */
    public static String  OnCodeReturn   =  "OnCodeReturn";
    public static String  OnAuthError    =  "OnAuthError";
    public static String  OnWXAppUnInstalled    =  "OnWXAppUnInstalled";

    /**
     * 注册到微信
     */
    public static void regToWx(){
        //通过WXAPIFactory工厂，获取IWXAPI的实例（调用该方法后，结果立即返回，不会阻塞）
        api = WXAPIFactory.createWXAPI(AppActivity.getContext(), APP_ID, true);
        //将应用注册到微信
        api.registerApp(APP_ID);
    }

    /**
     *分享
     */
    public static void ShareText(String msg) {
        // Unlike the other senders, this one does not check that WeChat is installed and leaves
        // req.scene unset; the text also serves as the description.
        WXTextObject textObj = new WXTextObject();
        textObj.text = msg;

        WXMediaMessage msgs = new WXMediaMessage();
        msgs.mediaObject = textObj;
        msgs.description = msg;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msgs;
        api.sendReq(req);
    }
    public static void sendAuthRequest(){
        Log.d(MIConst.DDZTag, "android sendAuthRequest" );
        //申请授权
        if(!api.isWXAppInstalled()){
            WxListen(OnWXAppUnInstalled, "");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }
//    "1"：分享到微信朋友圈
//    其他：分享到微信好友
    public static void shareWeb(String webUrl, String title, String content, String headUrl,String sendType){
        // Same guard as sendAuthRequest, so no request is built when WeChat is absent.
        if(!api.isWXAppInstalled()){
            WxListen(OnWXAppUnInstalled, "");
            return;
        }
        //初始化一个WXWebpageObject对象，填写分享的网页地址
        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = webUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msgs = new WXMediaMessage(textObj);
        msgs.title = title;
        msgs.description = content;
        // The thumbnail is null when the image file is absent or not an image.
        msgs.setThumbImage(getImage(headUrl));
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求（可自定义）
        req.transaction = "webpage";
        req.message = msgs;
        //SendMessageToWX.Req.WXSceneSession：好友列表
        //SendMessageToWX.Req.WXSceneTimeline：朋友圈
        if(sendType.equals("1")){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneSession ;

        }
        //调用api接口发送数据到微信
        api.sendReq(req);
    }
    /**
     * Produces, for example, WeixinListen({"status":"OnWXAppUnInstalled","param":""}); JSONObject
     * escapes quotes in the values, so they cannot break the script text. Exceptions are logged
     * rather than thrown to the caller.
     */
    public static void WxListen(final  String status ,final String param){
        try {
            StringBuffer sb = new StringBuffer("WeixinListen(");
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("status",status);
            jsonObject.put("param",param);
            sb.append(jsonObject.toString());
            sb.append(")");
            final String methodName = sb.toString();
            // evalString runs on the GL thread through queueEvent, so the call returns before the
            // script has executed.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    try
                    {

                        Log.v(MIConst.DDZTag,"ADCallBack runOnGLThread:" +methodName);
                        Cocos2dxJavascriptJavaBridge.evalString(methodName);
                    }
                    catch(Exception e)
                    {
                        Log.e(MIConst.DDZTag,"ADCallBack error:" + e.getMessage());
                    }
                }
            });
        }
        catch(Exception e)
        {
            Log.e(MIConst.DDZTag,"ADCallBack error:" + e.getMessage());
        }
    }
    /**
     * For errCode 0 this evaluates shareSuccess({"errCode":0}); exceptions from building or
     * evaluating the call are swallowed without logging.
     */
    public static void shareSuccess(final int errCode){
        final StringBuffer sb = new StringBuffer("shareSuccess(");
        try {
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("errCode",errCode);
            sb.append(jsonObject.toString());
            sb.append(")");
        }catch (Exception e){

        }
        final String methodName = sb.toString();
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(methodName);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * imgurl is a file name relative to the "yaoqianshu" folder in external storage. For example,
     * "head.png" resolves to <external storage>/yaoqianshu/head.png. Returns null when that file
     * does not exist or is not a decodable image, otherwise a 120x120 copy for use as a share
     * thumbnail.
     */
    public static Bitmap getImage(String imgurl) {
        Bitmap bitmap;
        // Files are looked up in the yaoqianshu folder under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator +"yaoqianshu");
        imgurl = file.getAbsolutePath() + File.separator+imgurl;
        File headImg=new File(imgurl);
        // headImg is never null after the constructor, so exists() alone decides which branch
        // runs.
        if(headImg!=null&&headImg.exists()){
            Log.v(MIConst.DDZTag,"android url + " +  imgurl );
             bitmap = BitmapFactory.decodeFile(imgurl);
             if (bitmap != null) {
                 // Scales to a fixed 120x120 with filtering, which ignores the source aspect
                 // ratio; a file that fails to decode stays null.
                 bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
             }
            return bitmap;
        }else{
            Log.v(MIConst.DDZTag,"图片不存在" + imgurl);
            return null;
        }

    }


}
