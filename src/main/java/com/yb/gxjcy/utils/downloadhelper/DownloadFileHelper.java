/*
 * Downloads a file into the app folder and shows a toast with either the saved path or the error.
 * A Handler on the main looper receives the result: what 0 means success and HttpStringUtil.ERROR
 * means failure. URLs that contain "http" go to the generic download; any other URL goes to
 * downLoadWord.
 */
package com.yb.gxjcy.utils.downloadhelper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.camerautil.ClipPathUtil;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

/**
 * 文件下载（js调用），保存至ClipPathUtil.getAPPPath()
 */
public class DownloadFileHelper {

    /**
     * @param url      文件地址，相对路径加HeadSpeech
     * @param fileName 保存的文件名
     */
    public static void download(String url, String fileName) {
        String newPath = ClipPathUtil.getAPPPath() + fileName;
        MyLog.I(MyApp.getLog() + " download url=" + url + " newPath=" + newPath);
        // js在子线程调用，结果回到主线程
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Other what values show nothing.
                switch (msg.what) {
                    case 0:
                        ToastShow.showShort(MyApp.getApp().activity, "下载成功，已保存至：" + msg.obj);
                        break;
                    case HttpStringUtil.ERROR:
                        ToastShow.showShort(MyApp.getApp().activity, "下载失败:" + msg.obj);
                        break;
                }
            }
        };
        // Any url containing "http" anywhere, including "https", takes this branch.
        if (url.contains("http")) {
            MyApp.getApp().HTTP.http.download(url, newPath, handler, 0);
        } else {
            MyApp.getApp().HTTP.downLoadWord(handler, url, newPath);
        }
    }
}
