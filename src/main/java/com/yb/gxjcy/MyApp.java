/*
 * Application subclass that keeps a static reference to itself, set first in onCreate, so any code
 * can reach the shared HTTP helper, the current activity, user info and the id lists through
 * getApp(). Startup initializes Fresco, creates an empty UserInfo and takes the HttpUtil instance.
 * It then builds the system-type handler and only after that requests the data, because getSystem
 * passes sysTypeHandler and reads getApp().HTTP. When the reply arrives, each of its top-level
 * JSON keys is saved to shared preferences. Broadcasts from NetWorkReceiver refresh the
 * NetWorkConnect flag through checkNetWorkConnect.
 */
package com.yb.gxjcy;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.bean.UserInfo;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 管理整个项目的实例，以及一些不想波动的参数
 *
 * @category管理所有请求网络的handler，以及请求网络后返回的handler
 */

public class MyApp extends Application {
    public HttpUtil HTTP;
    public BaseActivity activity;
    Context appContext;
    Typeface font;
    Handler sysTypeHandler;
    public static MyApp app;
    public UserInfo userInfo;
    public static String appName = "成都高新检察(公众版)" + "Log:";
    public static boolean online = true;//本地还是线上测试
    public boolean NetWorkConnect = false;
    public List<Integer> NfcId = new ArrayList<>();
    public List<Integer> layerId = new ArrayList<>();
    public List<Integer> onlineId = new ArrayList<>();
    public List<Integer> businessId = new ArrayList<>();
    public boolean pointDisplay = false;
    public List<String> systemAriticle=new ArrayList<>();

    /**
     * Resets user data. A missing UserInfo is created first so clear() is never called on null,
     * then all five lists are emptied.
     */
    public void clearStuts() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.clear();
        systemAriticle.clear();
        layerId.clear();
        NfcId.clear();
        onlineId.clear();
        businessId.clear();
    }

    /**
     * Returns true as soon as any of the five lists holds an item. A null list counts as empty, so
     * all lists empty or null gives false.
     */
    public boolean check() {
        if (systemAriticle != null && systemAriticle.size() > 0) {
            return true;
        }

        if (layerId != null && layerId.size() > 0) {
            return true;
        }
        if (onlineId != null && onlineId.size() > 0) {
            return true;
        }
        if (businessId != null && businessId.size() > 0) {
            return true;
        }
        if (NfcId != null && NfcId.size() > 0) {
            return true;
        }
        return false;
    }

    public void onCreate() {
        super.onCreate();
        setApp(this);
        Fresco.initialize(getApplicationContext());
        userInfo = new UserInfo();
        HTTP = HttpUtil.getIntence();
        addSysTypeHandler();
        getSystem();
    }

    /**
     * Sets NetWorkConnect to true when either the mobile or the Wi-Fi network is connected. For
     * example, Wi-Fi connected with no mobile network gives true; only both absent or disconnected
     * gives false.
     */
    public void checkNetWorkConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mWiFiNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有移动网络或WiFi的设备上对应的NetworkInfo为null
        if ((mNetworkInfo == null || !mNetworkInfo.isConnected())
                && (mWiFiNetworkInfo == null || !mWiFiNetworkInfo.isConnected())) {
            NetWorkConnect = false;
        } else {
            NetWorkConnect = true;
        }
        MyLog.I(getLog() + "  NetWorkConnect=" + NetWorkConnect);
    }

    public void getSystem() {
        MyApp.getApp().HTTP.getSysType(sysTypeHandler);
    }

    private void addSysTypeHandler() {
        if (sysTypeHandler == null) {
            // Built with the no-argument Handler constructor, so it runs on the looper of the
            // thread that calls onCreate. The null check keeps a single instance.
            sysTypeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only code 0 is handled and other codes are ignored, so a failed reply saves
                    // nothing.
                    switch (msg.what) {
                        case 0:
                            if (FastJsonUtil.JsonToCheck((String) msg.obj)) {

                                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                                Set<String> keys = jsonObject.keySet();
                                for (String key : keys) {
                                    // Each value is read with getString, so nested objects are
                                    // stored as their JSON text. The current activity serves as
                                    // the preferences context.
                                    ShardPreferencesTool.saveshare(MyApp.getApp().activity, key, jsonObject.getString(key));
                                }
                            }
                            break;
                    }
                }
            };
        }
    }

    public Typeface getFont() {
        return font;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    /**
     * app的方法开始
     */
    public static MyApp getApp() {
        return app;
    }

    public static void setApp(MyApp app) {
        MyApp.app = app;
    }

    //打印log的前缀
    public static String getLog() {
        return appName;
    }
}
