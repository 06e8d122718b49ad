/*
 * Sends GET and POST requests and file downloads through one shared xUtils HttpUtils client, and
 * reports the results to a caller's Android Handler as messages. Get and Post attach the user's
 * openIdent, set the shared client's cache expiry and socket timeout, then send. On success the
 * response text goes to successed under the caller's what code. On failure it goes to Failure,
 * which always reports under HttpStringUtil.ERROR. getInsence must be called before any request
 * method, since it is the only place the shared client is created. Timeouts are set on the shared
 * client before each send, so the latest call's value is the one in effect.
 */
package com.yb.gxjcy.utils.httputil;

import android.os.Handler;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.MyMessage;

import java.io.File;
import java.io.IOException;

public class HttpRootUtil {
    /**
     * Static, so every caller shares it. It is created only in getInsence, and each request method
     * reconfigures it before sending.
     */
    private static HttpUtils http;
    public static boolean dowloadFlag=true;
    static HttpRootUtil instence;

    /**
     * Creates the instance and the client independently, so a null client is rebuilt even when the
     * instance already exists.
     */
    public static HttpRootUtil getInsence() {
        if (instence == null)
            instence = new HttpRootUtil();
        if (http == null)
            http = new HttpUtils();
        return instence;
    }


    public boolean isLoad = true;

    public void Get(String url, final Handler hander, final int what, final String... save) {
        // Only null skips the openIdent here; an empty one is still appended.
        if (MyApp.getApp().userInfo.getOpenIdent() != null) {
            // With openIdent X: "/a" becomes "/a?openIdent=X" and "/a?b=1" becomes
            // "/a?b=1&openIdent=X". "/a?", which has a question mark but no equals sign, is sent
            // unchanged.
            if (!(url.contains("?"))) {
                url = url + "?openIdent=" + MyApp.getApp().userInfo.getOpenIdent();
            } else if (url.contains("?") && url.contains("=")) {
                url = url + "&openIdent=" + MyApp.getApp().userInfo.getOpenIdent();
            }
        }
        // Expiry 0 stops the response being reused from the client's cache. The 10 s socket
        // timeout stays on the shared client for later requests until another call resets it.
        http.configCurrentHttpCacheExpiry(0);
        http.configSoTimeout(10000);

        MyLog.I(MyApp.appName + url);
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                successed(hander, what, responseInfo, save);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Failure(hander,error, msg, what);
            }
        });
    }


    public void Post(String url, RequestParams params, final Handler hander, final int what, final String... save) {
        http.configCurrentHttpCacheExpiry(0);
        // Posts get a 20 s socket timeout, twice the GET value.
        http.configSoTimeout(20000);
        // Unlike Get, an empty openIdent is skipped as well as a null one, and the value goes in
        // as a body field rather than on the URL.
        if (MyApp.getApp().userInfo.getOpenIdent() != null && MyApp.getApp().userInfo.getOpenIdent().length() > 0) {
            params.addBodyParameter("openIdent", MyApp.getApp().userInfo.getOpenIdent());
            MyLog.I(MyApp.getLog()+"openIdent="+MyApp.getApp().userInfo.getOpenIdent());
        }
        MyLog.I(MyApp.appName + url);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                successed(hander, what, responseInfo, save);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Failure(hander,error, msg, what);
            }
        });
    }

    public void download(String path, String newPath, String name, String end, final Handler... uphandler) {
        File file = new File(newPath + name);
        file.exists();

        http.configCurrentHttpCacheExpiry(0);
        // All downloads use a 60 s socket timeout.
        http.configSoTimeout(60000);

        // The target path is newPath + name + end, so "/dir/" + "app" + ".apk" gives
        // "/dir/app.apk". newPath therefore needs its trailing separator. Both boolean flags
        // passed to the library are true.
        http.download(path, newPath + name + end, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                MyLog.I(MyApp.appName + "正在连接");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    public void download(String path, String newPath, final Handler... uphandler) {
        File file = new File(newPath);
        // If a file already exists at newPath the call ends at once: nothing is fetched and no
        // handler is told.
        if (file.exists()) {
            return;
        }

        http.configCurrentHttpCacheExpiry(0);
        http.configSoTimeout(60000);

        http.download(path, newPath, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Hands the raw response text to the handler under the caller's what code, so the caller reads
     * it on the handler's thread.
     */
    private void successed(Handler handler, int what, ResponseInfo<String> responseInfo, String... save) {
        //将收到的消息变为对象
        handler.sendMessage(MyMessage.getMessage(what, responseInfo.result));
        MyLog.I(MyApp.getLog()+"\n"+"responseInfo="+responseInfo.result);
    }

    private void Failure(Handler handler,HttpException error, String msg, int what) {
        MyLog.I(MyApp.getLog()+" 错误代码："+error.getExceptionCode());
        MyLog.I(MyApp.getLog()+"\n"+"错误="+error);
        MyLog.I(MyApp.getLog()+"\n"+"错误="+msg);
        // For exception code 0 the outcome depends on the message text and the app's
        // NetWorkConnect flag. A message containing "timed out" gives the timeout text. Otherwise
        // the server-failure text is sent if NetWorkConnect is true, and the network-off text if
        // it is false. Any other code forwards the library's message as is.
        if(error.getExceptionCode()==0){
            if(msg.contains("timed out"))
                handler.sendMessage(MyMessage.getMessage(HttpStringUtil.ERROR, "请求超时！"));
            else {
                if (MyApp.getApp().NetWorkConnect)
                    handler.sendMessage(MyMessage.getMessage(HttpStringUtil.ERROR, "服务器连接失败！"));
                else {
                    handler.sendMessage(MyMessage.getMessage(HttpStringUtil.ERROR, "网络未开启！"));
                }
            }
        }else{
            handler.sendMessage(MyMessage.getMessage(HttpStringUtil.ERROR, msg));
        }
    }

    /**
     * Unlike the other download overloads, this one replaces any existing file with a fresh empty
     * one before starting. It then reports the saved path on success, or goes through Failure on
     * error.
     */
    public void download(String path, String newPath, final Handler hander, final int what) {
        MyLog.I(MyApp.appName + "downpath=" + path);
        MyLog.I(MyApp.appName + "newpath=" + newPath);
        File file = new File(newPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            // If the file cannot be created, the error is only logged and the download is still
            // started.
            file.createNewFile();
        } catch (IOException e) {
            MyLog.I(MyApp.appName + " e" + e.toString());
        }
        MyLog.I(MyApp.appName + "开始下载");
        http.configCurrentHttpCacheExpiry(0);
        http.configSoTimeout(60000);

        http.download(path, newPath, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Sends the local file path, not the file content, under the caller's what code.
                successed(hander, what, responseInfo.result.getPath());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Failure(hander, error, msg, what);
            }
        });
    }

    /**
     * String overload used by downloads: it posts the given text as is, with no logging.
     */
    private void successed(Handler handler, int what, String responseInfo, String... save) {
        //将收到的消息变为对象
        handler.sendMessage(MyMessage.getMessage(what, responseInfo));
    }

}
