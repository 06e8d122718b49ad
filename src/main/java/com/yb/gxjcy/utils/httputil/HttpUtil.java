/*
 * Builds request URLs and form bodies for each server operation and hands them to one shared
 * HttpRootUtil, with results delivered to the caller's Handler. Each public method joins
 * HttpStringUtil.Head, a controller segment and an endpoint segment, appends any query string,
 * passes the result through HttpStringUtil.getUrl, and then calls Get, Post or DOWNLOAD. Those
 * three check MyApp.online: when it is true they forward to HttpRootUtil, and otherwise they send
 * the Handler a message carrying MString's HttpSuccessed value without any network call. The
 * optional trailing int on each public method is reduced by getCode to one request code, which
 * travels with the request so the Handler can tell replies apart.
 */
package com.yb.gxjcy.utils.httputil;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.bean.AppointmentBean;
import com.yb.gxjcy.bean.ConsultBean;
import com.yb.gxjcy.bean.OnlineReportingBean;
import com.yb.gxjcy.bean.UserInfo;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.MyMessage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUtil {
    /**
     * Holds the instance that getIntence returns; it stays null until the first call.
     */
    static HttpUtil instence;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so callers
     * share one HttpRootUtil through it.
     */
    public static HttpUtil getIntence() {
        if (instence == null)
            instence = new HttpUtil();
        return instence;
    }

    /**
     * Transport for real requests, fetched once in the constructor from HttpRootUtil.getInsence;
     * Get, Post and DOWNLOAD use it only when MyApp.online is true.
     */
    public HttpRootUtil http;

    /**
     * Package-private, so code outside this package reaches the class through getIntence; the
     * transport is bound here, before any request method can run.
     */
    HttpUtil() {
        http = HttpRootUtil.getInsence();
    }


    /**
     * Sends username and pwd as form body fields in a POST, and only the username goes into the
     * log line. The trailing int becomes the request code, e.g. login(h, "a", "b", 5) tags the
     * reply with 5 and login(h, "a", "b") tags it with 0.
     */
    public void login(Handler handler, String username, String pwd, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("pwd", pwd);

        MyLog.I(MyApp.appName + " username=" + username);
        String url = HttpStringUtil.Head + HttpStringUtil.oauthControl + HttpStringUtil.login;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * Calls the consumerInfo endpoint with no query string; consumerInfo below calls the same path
     * with a user_id parameter.
     */
    public void getUserInfo(final Handler handler, final int... i) {
        String url = HttpStringUtil.Head + HttpStringUtil.consumerControl + HttpStringUtil.consumerInfo;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * Plain GET of the baseConfig endpoint under the system controller, with no query parameters.
     */
    public void getBaseConfig(Handler handler, final int... i) {
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.baseConfig;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * Asks for sysType with typegroupid set to HttpStringCodeTableUtil.AllCode, URL-encoded as
     * UTF-8. If encoding throws, Get is never reached and the Handler receives no message at all.
     */
    public void getSysType(Handler handler, int... i) {
        try {
            String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.sysType + "?typegroupid=" + URLEncoder.encode(HttpStringCodeTableUtil.AllCode, "UTF-8");
            Get(HttpStringUtil.getUrl(url), handler, getCode(i));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //下拉框列表的获取
    public void getSysType(Handler handler, String typeGroupId, int... i) {
        // Unlike the overload above, typeGroupId is appended exactly as given, without URL
        // encoding, so the caller has to pass text that is already valid in a query string.
        try {
            String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.sysType + "?typegroupid=" + typeGroupId;
            Get(HttpStringUtil.getUrl(url), handler, getCode(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * user_id is joined into the query as raw text, so a null argument is sent as the literal text
     * null.
     */
    public void consumerInfo(Handler handler, String user_id, int... i) {
        String url = HttpStringUtil.Head + HttpStringUtil.consumerControl + HttpStringUtil.consumerInfo + "?user_id=" + user_id;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    //总请求
    void Post(String url, RequestParams params, Handler hander, int i) {
        // i=0表示没传参数，有写参数跟踪i
        if (MyApp.online)
            http.Post(url, params, hander, i);
        else
            hander.sendMessage(MyMessage.getMessage(i, MString.getInstence().HttpSuccessed));
    }

    //总请求
    void Get(String url, Handler hander, int i) {
        // Offline, no request is made and the Handler is sent MyMessage.getMessage(i,
        // HttpSuccessed), so offline runs still get a message tagged with the caller's request
        // code; Post and DOWNLOAD follow the same rule.
        if (MyApp.online)
            http.Get(url, hander, i);
        else
            hander.sendMessage(MyMessage.getMessage(i, MString.getInstence().HttpSuccessed));
    }

    /**
     * Takes the varargs array as an Object and casts it to int[]: null or an empty array gives 0,
     * otherwise only the first element counts, e.g. new int[]{7, 9} gives 7. An argument that is
     * not an int[] would throw ClassCastException at the cast.
     */
    int getCode(Object i) {
        if (i == null)
            return 0;
        else if (((int[]) i).length == 0)
            return 0;
        return ((int[]) i)[0];
    }

    /**
     * Both passwords are prefixed with an empty string, so a null argument is sent as the text
     * null rather than as a null field; the log line records only MyApp.getLog(), not the
     * passwords.
     */
    public void updateUserPwd(Handler handler, String oldPwd, String newPwd, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("oldPwd", "" + oldPwd);
        params.addBodyParameter("newPwd", "" + newPwd);

        MyLog.I(MyApp.getLog());
        String url = HttpStringUtil.Head + HttpStringUtil.consumerControl + HttpStringUtil.PWD_UPDATE;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * Adds the File object itself as the file body parameter, next to the type text field, and
     * posts both to the system controller's upload endpoint.
     */
    public void upload(Handler handler, File file, String type, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addBodyParameter("type", type);
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.upload;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));

    }

    /**
     * Looks up a single article's content by id through the system controller; the id is not
     * encoded.
     */
    public void getSysArticleContent(Handler handler, String id, int... i) {
        String msg = "?id=" + id;
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.getSysArticleContent + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));

    }

    /**
     * s and n are appended as plain query values after the category id, e.g. category X with s=0
     * and n=10 gives ?article_category_id=X&s=0&n=10.
     */
    public void getSysArticleList(Handler handler, String article_category_id, int s, int n, int... i) {
        String msg = "?article_category_id=" + article_category_id + "&s=" + s + "&n=" + n;
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.getSysArticleList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));

    }

    /**
     * position_code is the only query value, appended raw to the getAdInfoList path.
     */
    public void getAdInfoList(Handler handler, String position_code, int... i) {
        String msg = "?position_code=" + position_code;
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.getAdInfoList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));

    }

    /**
     * Same id query as getSysArticleContent, but sent to the getSysArticleImgSrcList endpoint.
     */
    public void getSysArticleImgSrcList(Handler handler, String id, int... i) {
        String msg = "?id=" + id;
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.getSysArticleImgSrcList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));

    }

    /**
     * Queries bereportNatureList under the online reporting controller, filtered by the pid value
     * given.
     */
    public void bereportNatureList(Handler handler, String pid, int... i) {
        String msg = "?pid=" + pid;
        String url = HttpStringUtil.Head + HttpStringUtil.onlineReportingControl + HttpStringUtil.bereportNatureList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));

    }

    /**
     * 提交信访咨询
     * {  type	是  Integer  信访类型
     * content	是    内容
     * mailbox	是       邮箱
     * phone	是    电话
     * qq	是     QQ
     * title	是    标题
     * }
     */
    public void submitConsulting(Handler handler, ConsultBean bean, int... i) {
        // The six ConsultBean getters are passed as they are, without the "" + prefix used
        // elsewhere, so RequestParams receives whatever each getter returns, nulls included.
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", bean.getType());
        params.addBodyParameter("content", bean.getContent());
        params.addBodyParameter("mailbox", bean.getMailbox());
        params.addBodyParameter("phone", bean.getPhone());
        params.addBodyParameter("qq", bean.getQq());
        params.addBodyParameter("title", bean.getTitle());
        String url = HttpStringUtil.Head + HttpStringUtil.consultingControl + HttpStringUtil.submitConsulting;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * 提交会见申请
     */
    public void submitAppointment(Handler handler, AppointmentBean bean, int... i) {
        // Only apple_date goes through "" +, so it is sent as text even when it is null; every
        // other getter value is passed unchanged.
        RequestParams params = new RequestParams();
        params.addBodyParameter("apply_type", bean.getApply_type());// 申请类型   1提前会见，2普遍会见
        params.addBodyParameter("suspect_name", bean.getSuspect_name());
        params.addBodyParameter("suspect_card", bean.getSuspect_card());//被怀疑人身份证
        params.addBodyParameter("apple_date", "" + bean.getApple_date());// 申请日期
        params.addBodyParameter("lawyer_name", bean.getLawyer_name());// 律师名称
        params.addBodyParameter("lawyer_license", bean.getLawyer_license());// 律师执业证
        params.addBodyParameter("lawyer_phone", bean.getLawyer_phone());// 律师电话
        params.addBodyParameter("lawyer_status", bean.getLawyer_status());// 律师事务所状态
        params.addBodyParameter("remark", bean.getRemark());// 备注
        params.addBodyParameter("lawyer_license_filepath", bean.getLawyer_license_filepath());// 律师执业证
        params.addBodyParameter("authorization_filepath", bean.getAuthorization_filepath());// 授权文件
        params.addBodyParameter("lawyer_letter_filepath", bean.getLawyer_letter_filepath());// 律师函
        params.addBodyParameter("other_filepath", bean.getOther_filepath());// 其它证明
        // Logs the whole bean as JSON through fastjson before the request is sent, so a
        // serialisation error here would stop the POST.
        MyLog.I(MyApp.getLog() + " Appointment=" + JSON.toJSONString(bean));
        String url = HttpStringUtil.Head + HttpStringUtil.appointmentControl + HttpStringUtil.submitAppointment;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));

    }

    /**
     * 提交网上举报
     */
    public void submitOnlineReporting(Handler handler, OnlineReportingBean bean, int... i) {
        // Getters wrapped in "" + are turned into text, so a value of 1 is sent as "1" and a null
        // as "null"; the name, phone, address, duty, content and adjunct_paths fields are passed
        // unchanged.
        RequestParams params = new RequestParams();
        ///////////////////////举报人信息///////////////////////
        params.addBodyParameter("report_name", bean.getReport_name());
        params.addBodyParameter("report_sex", "" + bean.getReport_sex());
        params.addBodyParameter("report_phone", bean.getReport_phone());
        /////////////被举报人、单位等基本信息///////////////////
        params.addBodyParameter("bereport_name", bean.getBereport_name());
        params.addBodyParameter("bereport_type", "" + bean.getBereport_type());
        params.addBodyParameter("bereport_sex", "" + bean.getBereport_sex());
        params.addBodyParameter("bereport_nation", "" + bean.getBereport_nation());
        params.addBodyParameter("bereport_identity", "" + bean.getBereport_identity());//是否属于国家工作人员，0否，1是
        params.addBodyParameter("bereport_special_identity", "" + bean.getBereport_special_identity());
        params.addBodyParameter("bereport_address", bean.getBereport_address());
        params.addBodyParameter("bereport_duty", bean.getBereport_duty());
        params.addBodyParameter("bereport_class", "" + bean.getBereport_class());
        params.addBodyParameter("bereport_politics_status", "" + bean.getBereport_politics_status());
        //////////////////举报基本信息///////////////////////////////////
        params.addBodyParameter("bereport_money", "" + bean.getBereport_money());//举报涉及金额 例如:10000-14000
        params.addBodyParameter("bereport_area", "" + bean.getBereport_area());   //举报人选则的案发地区
        params.addBodyParameter("bereport_nature", "" + bean.getBereport_nature());    //举报性质(案件的类型)
        params.addBodyParameter("bereport_content", bean.getBereport_content());        //举报内容
        params.addBodyParameter("adjunct_paths", bean.getAdjunct_paths());
        MyLog.I(MyApp.getLog() + " OnlineReporting=" + JSON.toJSONString(bean));
        String url = HttpStringUtil.Head + HttpStringUtil.onlineReportingControl + HttpStringUtil.submitOnlineReporting;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * 获取申请列表
     */
    public void getAppointmentList(Handler handler, int s, int n, int... i) {
        // s and n are appended in that order, e.g. s=20, n=10 gives ?s=20&n=10 on the appointment
        // list path.
        String msg = "?s=" + s + "&n=" + n;
        String url = HttpStringUtil.Head + HttpStringUtil.appointmentControl + HttpStringUtil.appointmentList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * Fetches one appointment by id from the appointmentInfo endpoint.
     */
    public void getAppointmentInfo(Handler handler, String id, int... i) {
        String msg = "?id=" + id;
        String url = HttpStringUtil.Head + HttpStringUtil.appointmentControl + HttpStringUtil.appointmentInfo + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    // 回复
    public void Areply(Handler handler, String id, String reply, int... i) {
        // Areply, Oreply and Creply post to an endpoint of the same name, reply, under the
        // appointment, online reporting and consulting controllers in that order; each appends ""
        // so a null id or reply is sent as the text null.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("reply", reply + "");
        MyLog.I(MyApp.getLog() + "id=" + id + "&reply=" + reply);
        String url = HttpStringUtil.Head + HttpStringUtil.appointmentControl + HttpStringUtil.reply;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * Same s and n query shape as getAppointmentList, aimed at the online reporting controller.
     */
    public void getOnlineReportingList(Handler handler, int s, int n, int... i) {
        String msg = "?s=" + s + "&n=" + n;
        String url = HttpStringUtil.Head + HttpStringUtil.onlineReportingControl + HttpStringUtil.onlineReportingList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * Fetches one online report by id from the onlineReportingInfo endpoint.
     */
    public void getOnlineReportingInfo(Handler handler, String id, int... i) {
        String msg = "?id=" + id;
        String url = HttpStringUtil.Head + HttpStringUtil.onlineReportingControl + HttpStringUtil.onlineReportingInfo + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    // 回复
    public void Oreply(Handler handler, String id, String reply, int... i) {
        // Same body and log line as Areply; only the controller in the URL differs.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("reply", reply + "");
        MyLog.I(MyApp.getLog() + "id=" + id + "&reply=" + reply);
        String url = HttpStringUtil.Head + HttpStringUtil.onlineReportingControl + HttpStringUtil.reply;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    // 获取信访咨询列表
    public void getConsultingList(Handler handler, int s, int n, int... i) {
        // Same s and n query shape as the other list calls, under the consulting controller.
        String msg = "?s=" + s + "&n=" + n;
        String url = HttpStringUtil.Head + HttpStringUtil.consultingControl + HttpStringUtil.consultingList + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * Fetches one consulting record by id from the consultingInfo endpoint.
     */
    public void getConsultingInfo(Handler handler, String id, int... i) {
        String msg = "?id=" + id;
        String url = HttpStringUtil.Head + HttpStringUtil.consultingControl + HttpStringUtil.consultingInfo + msg;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    //下载文件
    public void downLoadWord(Handler handler, String path, String newPath, int... i) {
        // The URL is HeadSpeech plus a slash and path, not Head, and it skips
        // HttpStringUtil.getUrl; newPath is handed unchanged to HttpRootUtil.download.
        String url = HttpStringUtil.HeadSpeech + "/" + path;

        DOWNLOAD(url, newPath, handler, getCode(i));
    }


    /**
     * Same online check as Get and Post, but forwards to http.download with the target path.
     */
    void DOWNLOAD(String url, String newpath, Handler hander, int i) {
        if (MyApp.online)
            http.download(url, newpath, hander, i);
        else
            hander.sendMessage(MyMessage.getMessage(i, MString.getInstence().HttpSuccessed));
    }

    // 信访咨询回复
    public void Creply(Handler handler, String id, String reply, int... i) {
        // Same body and log line as Areply and Oreply, posted under the consulting controller.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("reply", reply + "");
        MyLog.I(MyApp.getLog() + "id=" + id + "&reply=" + reply);
        String url = HttpStringUtil.Head + HttpStringUtil.consultingControl + HttpStringUtil.reply;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * The body key is spelled pssword, as in the parameter name, and the log line holds only the
     * phone and email.
     */
    public void register(Handler handler, String phone, String email, String pssword, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("email", email);
        params.addBodyParameter("pssword", pssword);

        MyLog.I(MyApp.getLog() + " phone=" + phone + " email=" + email);
        String url = HttpStringUtil.Head + HttpStringUtil.oauthControl + HttpStringUtil.register;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * 获取版本信息
     */
    public void getCheckUpdateVersion(Handler handler, int... i) {
        // The query value soft_type is fixed at 11; nothing else is sent.
        String url = HttpStringUtil.Head + HttpStringUtil.systemControl + HttpStringUtil.sysVersion + "?soft_type=11";
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * Reads the avatar, email and all_name fields of UserInfo directly; each is prefixed with ""
     * so a null field is sent as the text null.
     */
    public void updateUserInfo(Handler handler, UserInfo userInfo, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("avatar", "" + userInfo.avatar);
        params.addBodyParameter("email", "" + userInfo.email);
        params.addBodyParameter("all_name", "" + userInfo.all_name);

        MyLog.I(MyApp.getLog() + "avatar=" + userInfo.avatar + " email=" + userInfo.email + "  all_name=" + userInfo.all_name);
        String url = HttpStringUtil.Head + HttpStringUtil.consumerControl + HttpStringUtil.USER_INFO_UPDATE;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    /**
     * Posts title and content unchanged to the submitContact endpoint under the deputies contact
     * controller.
     */
    public void submitContact(Handler handler, String title, String content, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("title", title);
        params.addBodyParameter("content", content);
        String url = HttpStringUtil.Head + HttpStringUtil.deputiesContactControl + HttpStringUtil.submitContact;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }

    // 联络通知列表
    public void contactList(Handler handler, int s, int n, int... i) {
        // Same s and n query shape as the other list calls, under the deputies contact controller.
        String url = HttpStringUtil.Head + HttpStringUtil.deputiesContactControl + HttpStringUtil.contactList + "?s=" + s + "&n=" + n;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    // 联络通知详情
    public void contactInfo(Handler handler, String id, int... i) {
        // Fetches one contact notice by id, appended raw to the query.
        String url = HttpStringUtil.Head + HttpStringUtil.deputiesContactControl + HttpStringUtil.contactInfo + "?id=" + id;
        Get(HttpStringUtil.getUrl(url), handler, getCode(i));
    }

    /**
     * The parameter file_pahts is sent under the body key file_paths; the other four values go out
     * unchanged under their own names.
     */
    public void submitIPRsReport(Handler handler, String name, String phone, String content, String idCard, String file_pahts, int... i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("content", content);
        params.addBodyParameter("idCard", idCard);
        params.addBodyParameter("file_paths", file_pahts);
        String url = HttpStringUtil.Head + HttpStringUtil.iPRsReportControlle + HttpStringUtil.submitIPRsReport;
        Post(HttpStringUtil.getUrl(url), params, handler, getCode(i));
    }
}
