/*
 * Checks a server for a newer app version and, if one exists, shows a dialog that opens the
 * download address. Callers get the shared instance, whose reInit ties a loading indicator to the
 * current activity, then call checkUpdate. That call records whether feedback is shown and sends
 * the request with the handler. The built-in handler parses the response, compares versions, shows
 * the dialog and saves the new version name to preferences.
 */
package com.yb.gxjcy.utils.selfupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.bean.SystemVersionBean;
import com.yb.gxjcy.customui.ui_dialog.UpdateDialog;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.currency.VersionUtil;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

public class UpdateUtil {
    private Handler handler;
    /**
     * One shared instance: whichever getInstence overload runs first fixes the handler, and later
     * handler arguments are ignored.
     */
    static UpdateUtil instence;
    UpdateDialog dialog;
    LoadingUtil loadingUtil;
    /**
     * Written by checkUpdate and read later by the handler, so a second call before the first
     * response arrives changes how the first is reported.
     */
    int code;//  0显示提示 1不显示提示

    UpdateUtil() {
        this.addHandler();
    }

    /**
     * The supplied handler receives the responses instead, so the built-in response handling in
     * addHandler is not installed.
     */
    UpdateUtil(Handler mhandler) {
        this.handler = mhandler;
    }

    public static UpdateUtil getInstence() {
        if (instence == null)
            instence = new UpdateUtil();
        // Runs on every call, so the loading indicator always targets the activity current at that
        // moment.
        instence.reInit();
        return instence;
    }

    public static UpdateUtil getInstence(Handler handler) {
        if (instence == null)
            instence = new UpdateUtil(handler);
        instence.reInit();
        return instence;
    }

    public void reInit() {
        loadingUtil = new LoadingUtil(MyApp.getApp().activity);
    }


    public void checkUpdate() {
        this.checkUpdate(0);
    }

    /**
     * 检测更新 @param showType=0显示 =1不显示
     */
    public void checkUpdate(int showType) {
        code = showType;
        if (showType == 0) {
            loadingUtil.start("检测中...");
        }
        // The result arrives asynchronously as a message to the handler.
        MyApp.getApp().HTTP.getCheckUpdateVersion(handler);
    }

    void addHandler() {
        // Bound to the looper of the thread that builds the instance, so responses are handled on
        // that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {   //msg.what是消息标识
                    case HttpStringUtil.ERROR://处理失败请求
                        if (code == 0)
                            loadingUtil.error((String) msg.obj);
                        break;
                    case 0://处理请求更新
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {//判断是否返回有效数据
                            loadingUtil.success();
                            bean = FastJsonUtil.JsonToSystemVersionBean((String) msg.obj);
                            String versionName = VersionUtil.getVersionName(MyApp.getApp().activity);
                            //服务器返回的版本不为空 不等于当前版本 并且服务器版本大于现在版本
                            if (bean.getVersion() != null && bean.getVersion().length() > 0 && !bean.getVersion().equals(versionName)
                                    && check(bean.getVersion())) {//判定是否需要显示更新
                                showUpdateDialog(bean);
                                ShardPreferencesTool.saveshare(MyApp.getApp().activity, "newViersion", bean.getVersion());
                            } else {
                                if (code == 0)
                                    ToastShow.showShort(MyApp.getApp().activity, "暂无更新！");
                            }


                        } else {
                            if (code == 0)
                                loadingUtil.errorFinish("暂无更新");
                        }

                        break;
                    case 2:
                        break;
                }
            }
        };
    }

    SystemVersionBean bean;

    public boolean check(String code) {

        try {
            // Dots are stripped, so "2.1.3" becomes 213 and is compared with the integer version
            // code; a non-numeric version makes parsing throw, and the method returns false.
            String replacecode = code.replace(".", "");
            int newcode = Integer.parseInt(replacecode);
            int VersionCode = VersionUtil.getVersionCode(MyApp.getApp().activity);
            if (newcode > VersionCode)
                return true;
        } catch (Exception ex) {

        }
        return false;
    }

    private void showUpdateDialog(final SystemVersionBean bean) {
        dialog = new UpdateDialog(MyApp.app.activity, bean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//是否升级
                dialog.dismiss();
                // Any app that handles ACTION_VIEW for this address, such as a browser, does the
                // download.
                Uri uri = Uri.parse(bean.getDownload_addr());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MyApp.getApp().activity.startActivity(intent);//下载地址放在activity中显示浏览器下载
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Not cancelable, so back or outside taps do not dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onDestory() {

        // Null until reInit has run.
        if (loadingUtil != null)
            loadingUtil.closeDialogNow();
    }
}
