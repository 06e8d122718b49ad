/*
 * Recomputes MyApp's shared network flag on every broadcast it receives, without reading the
 * intent.
 */
package com.yb.gxjcy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 检测网络状态的广播接收器
 */
public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MyApp.getApp().checkNetWorkConnect();
    }
}
