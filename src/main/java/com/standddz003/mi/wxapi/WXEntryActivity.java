/*
 * Receives WeChat's answers through WeixinManager.api.handleIntent, which decodes the intent and
 * calls back onReq or onResp on this activity. WeixinManager.api must be non-null before this
 * activity starts, because both onCreate and onNewIntent call it directly. The activity never
 * stays open after an answer: it finishes on a request, on any response, and on an intent that is
 * not from WeChat.
 */
package com.standddz003.mi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.Weixin.WeixinManager;

/**
 * 微信回调：登录的code、授权失败和分享结果交给脚本，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not an answer from WeChat: nothing to hand on.
        if (!WeixinManager.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when the running activity is
        // reused.
        setIntent(intent);
        WeixinManager.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled here, only closed.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.v(MIConst.DDZTag, "WXEntryActivity onResp type:" + resp.getType() + " errCode:" + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The login code travels to the script as a string through WxListen.
                WeixinManager.WxListen(WeixinManager.OnCodeReturn, ((SendAuth.Resp) resp).code);
            } else {
                WeixinManager.WxListen(WeixinManager.OnAuthError, String.valueOf(resp.errCode));
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            WeixinManager.shareSuccess(resp.errCode);
        }
        // Any response type closes the activity, including types other than these two.
        finish();
    }
}
