/*
 * Stand-in for the Xiaomi game center SDK (not served by any registry). The exit dialog is a plain
 * dialog: confirm answers 10001, cancel 10000. No Xiaomi account can be signed in here, so login
 * answers that none is, and payment answers unpaid; only a test's own call to setPaid changes that.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paid = false;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** For tests only: makes the next payments answer paid (true) or unpaid (false). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10000);
                    }
                })
                .show();
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_LOGIN_FAILED, null);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo info, final OnPayProcessListener listener) {
        final int code = paid ? MiErrorCode.MI_XIAOMI_PAYMENT_SUCCESS : MiErrorCode.MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }
}
