package org.cocos2dx.javascript;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * 支付相关操作类
 */
public class PayAction {
    static Context mContext;

    final static int PAY_SUCC = 0;
    final static int PAY_ING = 1;
    final static int PAY_CANCEL = 2;
    final static int PAY_FAIL = 3;

    static void init(Context context) {
        mContext = context;
        MiPay.init(context);
    }

    /**
     * token is accepted but never passed to MiPay.
     */
    static void pay(String productId, String productName, String productDesc, String productPrice, String exportOrderId, String token) {
        MiPay.pay(productId, productName, productDesc, productPrice, exportOrderId);
    }


    static void payResultCB(int payResult, String productId, String extOrderId, String notifyInfo) {
        // The JS callback runs on the GL thread, whatever thread reports the result.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The result code is inside quotes, so JS receives a string such as "2" rather
                // than a number. JSONObject.quote escapes quotes and backslashes in the texts.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window.paybridge.payret(\"%d\", %s, %s, %s)", payResult, JSONObject.quote(productId), JSONObject.quote(extOrderId), JSONObject.quote(notifyInfo)));
            }
        });
    }
}
