/*
 * Stand-in for the TalkingData statistics SDK (not served by any registry): each call is written
 * to the log under the tag "TCAgent"; nothing is sent anywhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    public static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i(TAG, "setReportUncaughtExceptions " + report);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        Log.i(TAG, "onEvent " + eventId + " " + label + " " + params);
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
        Log.i(TAG, "onRegister " + accountId + " " + type + " " + name);
    }

    public static void onPageStart(Context context, String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i(TAG, "onPageEnd " + page);
    }
}
