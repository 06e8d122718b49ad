/*
 * Sends messages to Android Log at six levels under one fixed tag, so filtering logcat by that tag
 * shows all of them.
 */
package com.yb.gxjcy.utils.currency;

import android.util.Log;

public class MyLog {
    private static String TAG = " 示例应用(内部版)  :";

    public static void E(String msg) {
        Log.e(TAG, msg);

    }

    public static void I(String msg) {

        Log.i(TAG, msg);

    }

    public static void D(String msg) {

        Log.d(TAG, msg);

    }

    public static void V(String msg) {

        Log.v(TAG, msg);


    }

    public static void W(String msg) {

        Log.w(TAG, msg);


    }

    public static void WTF(String msg) {

        // Log.wtf reports a condition that should never happen; depending on system settings, it
        // may end the process.
        Log.wtf(TAG, msg);


    }

}
