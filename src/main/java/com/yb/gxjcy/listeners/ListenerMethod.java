/*
 * Static navigation helpers that start screens from MyApp.getApp().activity through
 * IntentToActivity. Every helper except founction_reporting_platform returns silently when there
 * is no current activity. Many of them pass a Bundle keyed by the MString constants Title, Type or
 * Http. The two gated features first require a non-empty open id on MyApp's userInfo and otherwise
 * call founction_login with a feature-specific type. The reporting platform additionally shows an
 * agreement dialog until a per-user preference flag is set.
 */
package com.yb.gxjcy.listeners;

import android.os.Bundle;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.ArticleDisplayActivity;
import com.yb.gxjcy.activity.ArticleListActivity;
import com.yb.gxjcy.activity.BusinessconsultActivity;
import com.yb.gxjcy.activity.ComplaintActivity;
import com.yb.gxjcy.activity.ImageViewActivity;
import com.yb.gxjcy.activity.LawyerappointActivity;
import com.yb.gxjcy.activity.MechanismFunctionActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressGuideActivity;
import com.yb.gxjcy.activity.NationalpeoplesActivity;
import com.yb.gxjcy.activity.NotOpenActivity;
import com.yb.gxjcy.activity.PersonInfoEditActivity;
import com.yb.gxjcy.activity.ProcuratorateActivity;
import com.yb.gxjcy.activity.RegisterActivity;
import com.yb.gxjcy.activity.ReportingPlatformActivity;
import com.yb.gxjcy.activity.SettingActivity;
import com.yb.gxjcy.activity.ViewBoundsActivity;
import com.yb.gxjcy.activity.ViewboundsListActivity;
import com.yb.gxjcy.activity.WebActivity;
import com.yb.gxjcy.activity.WebNobarActivity;
import com.yb.gxjcy.activity.js.MWebViewActivity;
import com.yb.gxjcy.activity.outpush.BusinessListActivity;
import com.yb.gxjcy.activity.outpush.LayerListActivity;
import com.yb.gxjcy.activity.outpush.NPCDeputyListActivity;
import com.yb.gxjcy.activity.outpush.OnlineListActivity;
import com.yb.gxjcy.customui.ui_dialog.AgreementDialog;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

/**
 * 监听事件接口
 */
public class ListenerMethod {

    /**
     * Opens NotOpenActivity with no extras.
     */
    public static void founction_no() {
        // With no current activity there is no context to start from, so the request is dropped
        // without any message.
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, NotOpenActivity.class);
    }

    /**
     * Passes the title under Title and the URL under Http, and logs the URL with MyApp's log
     * prefix. founction_ToWebview and founction_ToWeb2 build the same Bundle and differ only in
     * the target: MWebViewActivity and WebNobarActivity.
     */
    public static void founction_ToWeb(String title, String web) {
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Title, title);
        bundle.putString(MString.getInstence().Http, web);
        MyLog.I(MyApp.getLog() + " http=" + web);
        IntentToActivity.intent(MyApp.getApp().activity, WebActivity.class, bundle);
    }

    public static void founction_ToWebview(String title, String web) {
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Title, title);
        bundle.putString(MString.getInstence().Http, web);
        MyLog.I(MyApp.getLog() + " http=" + web);
        IntentToActivity.intent(MyApp.getApp().activity, MWebViewActivity.class, bundle);
    }

    public static void founction_ToWeb2(String title, String web) {
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Title, title);
        bundle.putString(MString.getInstence().Http, web);
        MyLog.I(MyApp.getLog() + " http=" + web);
        IntentToActivity.intent(MyApp.getApp().activity, WebNobarActivity.class, bundle);
    }

    /**
     * Opens the same activity as founction_login but with Type 1 and a fixed title; the receiving
     * screen tells the two apart only by these extras.
     */
    public static void founction_nationalpeoplescongress() {
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt(MString.getInstence().Type, 1);
        bundle.putString(MString.getInstence().Title, "人大代联");
        IntentToActivity.intent(MyApp.getApp().activity, NationalPeopleCongressActivity.class, bundle);
    }

    /**
     * Forwards the type as an int under the Type key; callers in this class pass 7 for social
     * investigation and 5 for the reporting platform.
     */
    public static void founction_login(int type) {
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt(MString.getInstence().Type, type);
        bundle.putString(MString.getInstence().Title, "登录");
        IntentToActivity.intent(MyApp.getApp().activity, NationalPeopleCongressActivity.class, bundle);
    }

    /**
     * Opens the guide screen; founction_nationalpeoples_in opens NationalpeoplesActivity instead.
     */
    public static void founction_nationalpeoples() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, NationalPeopleCongressGuideActivity.class);
    }

    public static void founction_nationalpeoples_in() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, NationalpeoplesActivity.class);
    }

    public static void founction_procuratorate() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, ProcuratorateActivity.class);
    }

    /**
     * 我的界面
     */
    public static void founction_mine() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, MyInfoActivity.class);
    }

    /**
     * 设置界面
     */
    public static void founction_setting() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, SettingActivity.class);
    }

    /**
     * 用户信息编辑
     */
    public static void founction_userinfoedit() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, PersonInfoEditActivity.class);
    }

    /**
     * 关于检视界
     */
    public static void founction_about() {
        // Stores the fixed value "1004" as a String under Type, which is the key
        // founction_ariticle uses for an article id, so ArticleDisplayActivity reads it the same
        // way.
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Type, "1004");
        bundle.putString(MString.getInstence().Title, "关于检视界");
        IntentToActivity.intent(MyApp.getApp().activity, ArticleDisplayActivity.class, bundle);
    }

    /**
     * 业务咨询
     */
    public static void founction_businessconsulting() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, BusinessconsultActivity.class);
    }

    /**
     * 我要吐槽
     */
    public static void founction_complaint() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, ComplaintActivity.class);
    }

    /**
     * 律师预约
     */
    public static void founction_lawyerappointment() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, LawyerappointActivity.class);
    }

    /**
     * 检察事务
     */
    public static void founction_viewbounds() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, ViewBoundsActivity.class);
    }

    /**
     * 检视界视频
     */
    public static void founction_imageview() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, ImageViewActivity.class);
    }

    /**
     * 返回
     */
    public static void Back() {
        // Delegates to the current activity's own back handling instead of finishing it directly.
        if (MyApp.getApp().activity == null)
            return;
        MyApp.getApp().activity.onBackPressed();
    }

    /**
     * 文章具体事件
     *
     * @param id      文章ID
     * @param article 文章的名称
     */
    public static void founction_ariticle(String id, String article) {
        // The article id travels under the Type key, not under a dedicated id key.
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Type, id);
        bundle.putString(MString.getInstence().Title, article);
        IntentToActivity.intent(MyApp.getApp().activity, ArticleDisplayActivity.class, bundle);
    }

    /**
     * 文章列表具体事件
     *
     * @param type  文章类别
     * @param title 文章类别的名称
     */
    public static void founction_ariticleList(String type, String title) {
        // Uses the same Type and Title keys as founction_ariticle, but targets the list screen.
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Type, type);
        bundle.putString(MString.getInstence().Title, title);
        IntentToActivity.intent(MyApp.getApp().activity, ArticleListActivity.class, bundle);
    }

    /**
     * 检察机关职能
     */
    public static void founction_mechanismfunction() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, MechanismFunctionActivity.class);
    }

    /**
     * This helper and the next three, spelled function_, open the outpush list screens with no
     * extras.
     */
    public static void function_layerlist() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, LayerListActivity.class);
    }

    public static void function_onlinelist() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, OnlineListActivity.class);
    }

    public static void function_businesslist() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, BusinessListActivity.class);
    }

    public static void function_npclist() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, NPCDeputyListActivity.class);
    }

    /**
     * 注册页面
     */
    public static void founction_register() {
        if (MyApp.getApp().activity == null)
            return;
        IntentToActivity.intent(MyApp.getApp().activity, RegisterActivity.class);
    }

    /**
     * 检察事务具体列表
     *
     * @param id    文章ID
     * @param title 文章的名称
     */
    public static void founction_viewbounds(String id, String title) {
        // Overload of founction_viewbounds() that opens the list screen, with the id under Type,
        // instead of the ViewBoundsActivity home.
        if (MyApp.getApp().activity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString(MString.getInstence().Type, id);
        bundle.putString(MString.getInstence().Title, title);
        IntentToActivity.intent(MyApp.getApp().activity, ViewboundsListActivity.class, bundle);
    }

    /**
     * 社会调查
     */
    public static void founction_social_investigation() {
        if (MyApp.getApp().activity == null)
            return;
        // A null or empty open id sends the user to login with type 7 instead of opening the page.
        if (MyApp.getApp().userInfo.getOpenIdent() != null && MyApp.getApp().userInfo.getOpenIdent().length() > 0) {
            Bundle bundle = new Bundle();
            // The URL is built as HttpStringUtil.Headhtml plus "/index.html"; no Title extra is
            // set.
            bundle.putString(MString.getInstence().Http, HttpStringUtil.Headhtml + "/index.html");
            // User types 12, 13 and 14 all open the same web page. For example, type 13 opens
            // MWebViewActivity, while type 11 only shows a no-permission toast.
            switch (MyApp.getApp().userInfo.getWuser_type()) {
                case 12://检察官
                    IntentToActivity.intent(MyApp.getApp().activity, MWebViewActivity.class, bundle);
                    break;
                case 13://公安局社会调查
                    IntentToActivity.intent(MyApp.getApp().activity, MWebViewActivity.class, bundle);
                    break;
                case 14://民政局礼让调查
                    IntentToActivity.intent(MyApp.getApp().activity, MWebViewActivity.class, bundle);
                    break;
                default:
                    ToastShow.showShort(MyApp.getApp().activity, "你没有使用此功能的权限！");
                    break;
            }
        } else
            founction_login(7);
    }

    public static void founction_reporting_platform() {
        // No current-activity check is made here; a null or empty open id sends the user to login
        // with type 5.
        if (MyApp.getApp().userInfo.getOpenIdent() != null && MyApp.getApp().userInfo.getOpenIdent().length() > 0) {
            // The preference key joins a fixed label with the open id, so each user keeps a
            // separate acceptance flag.
            String byCarApplication = "用车申请" + MyApp.getApp().userInfo.getOpenIdent();
            // The flag defaults to false, so a user with no stored value sees the agreement dialog
            // first.
            boolean isShow = ShardPreferencesTool.getshare(MyApp.getApp().activity, byCarApplication, false);
            if (!isShow) {
                // Wraps the regulations text in an HTML page with a fixed viewport and images
                // capped at full width, so content fits the dialog.
                String html = "<html><head><meta name=\"viewport\" content=\"width=320.1,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,minimal-ui\"><style type=\"text/css\">img{max-width:100%;}</style></head><body>";
                String end = "</body></html>";
                // Passes the wrapped regulations string resource, the same preference key and
                // ReportingPlatformActivity as the target class to AgreementDialog.Regulations.
                AgreementDialog.Regulations(MyApp.getApp().activity, "知识产权双报平台", html + MyApp.getApp().getString(R.string.regulations_text) + end, null,
                        byCarApplication, true, ReportingPlatformActivity.class);
            } else {
                // Once the flag is set, the dialog is skipped and the platform opens directly.
                IntentToActivity.intent(MyApp.getApp().activity, ReportingPlatformActivity.class);
            }
        } else
            founction_login(5);
    }

}
