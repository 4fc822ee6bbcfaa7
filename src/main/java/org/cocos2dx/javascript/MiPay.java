/*
 * Starts a Xiaomi payment for one unit of a product and reports the outcome to
 * PayAction.payResultCB as one of four PayAction codes plus the raw SDK code. init must be given
 * an Activity before pay, because pay hands mActivity to miUniPay.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * 小米支付：结果通过PayAction.payResultCB交给脚本
 */
public class MiPay {
    private static Activity mActivity;

    static void init(Context context) {
        // A context that is not an Activity fails this cast.
        mActivity = (Activity) context;
    }

    static void pay(final String productId, String productName, String productDesc, String productPrice, final String exportOrderId) {
        // Name, description and price are only logged; the order carries just the product id, the
        // order id and count 1.
        Log.v(MIConst.DDZTag, "MiPay pay:" + productId + " " + productName + " " + productDesc + " " + productPrice + " " + exportOrderId);
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(exportOrderId);
        buyInfo.setProductCode(productId);
        buyInfo.setCount(1);
        MiCommplatform.getInstance().miUniPay(mActivity, buyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                int result;
                // Three SDK codes map to their own results; every other code becomes PAY_FAIL.
                switch (code) {
                    case MiErrorCode.MI_XIAOMI_PAYMENT_SUCCESS:
                        result = PayAction.PAY_SUCC;
                        break;
                    case MiErrorCode.MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED:
                        result = PayAction.PAY_ING;
                        break;
                    case MiErrorCode.MI_XIAOMI_PAYMENT_ERROR_PAY_CANCEL:
                        result = PayAction.PAY_CANCEL;
                        break;
                    default:
                        result = PayAction.PAY_FAIL;
                }
                // productId and exportOrderId are captured so the answer names its order; the raw
                // code goes along as a string.
                PayAction.payResultCB(result, productId, exportOrderId, String.valueOf(code));
            }
        });
    }
}
