/*
 * Bridge whose @JavascriptInterface methods page scripts can call. app parses a JSON request into
 * a JsTypeBean and passes it, with the stored activity, to JSAgreementUtil.distinguish.
 * getUserInfo returns the user's open identifier or an empty string. download hands a file to
 * DownloadFileHelper after rejecting names that contain a parent-directory segment.
 */
package com.yb.gxjcy.utils.jsutil;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.TypeReference;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.downloadhelper.DownloadFileHelper;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.jsutil.bean.JsTypeBean;

public class WebAppInterface {
    Activity mContext;

    /** js写Java interface Instantiate the interface and set the context */
    public WebAppInterface(Activity activity) {
        this.mContext = activity;
    }

    @JavascriptInterface
    public void app(String json) {
        MyLog.I(MyApp.getLog()+"app json="+json);
        JsTypeBean jsTypeBean=FastJsonUtil.JsonToGetT(json, new TypeReference<JsTypeBean>() {});
        if (jsTypeBean==null) {
            DialogUtil.getInstence().openErrorDialog(" js请求:"+json+"\n Error:解析参数结果为空！");
        }else{
            JSAgreementUtil.distinguish(mContext,jsTypeBean);
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        // A null and an empty identifier both come back as "".
        if (MyApp.getApp().userInfo.getOpenIdent()==null
                ||MyApp.getApp().userInfo.getOpenIdent().length()==0) {
            return "";
        }
       return MyApp.getApp().userInfo.getOpenIdent();
    }
    @JavascriptInterface
    public void setText(String tag, String json) {//第一个参数为html文件你设定的ID标签（或TAG），第二个参数json格式的数据
    }
    @JavascriptInterface
    public void download(String filePathe,String fileName ) {
        if (hasParentSegment(fileName)) {
            DialogUtil.getInstence().openErrorDialog(" js请求:"+fileName+"\n Error:文件名无效！");
            return;
        }
        DownloadFileHelper.download(filePathe, fileName);
    }

    private static boolean hasParentSegment(String name) {
        if (name == null) {
            return false;
        }
        // Splits on '/' or '\'. Example: "a/../b.pdf" gives a, .., b.pdf and is rejected, while
        // "a..b.pdf" passes because only an exact ".." segment counts; a null name is not rejected
        // here.
        for (String part : name.split("[/\\\\]")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }
}
