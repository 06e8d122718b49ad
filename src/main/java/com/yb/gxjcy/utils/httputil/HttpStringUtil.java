/*
 * Defines the handler message codes, the server base URLs and the path fragment for each server
 * action. The base host and speech port come from shared preferences, falling back to defaults.
 * Head and HeadSpeech are computed when the class loads, which reads preferences through
 * MyApp.getApp(), so the app object must exist by then. The two _dev_save methods rewrite those
 * prefixes in place and persist the new value, so the next launch starts with it.
 */
package com.yb.gxjcy.utils.httputil;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;

public class HttpStringUtil {

	/**
	 * Message what values. HttpRootUtil reports every failed request as ERROR, so handlers must
	 * check for it separately from their own request codes.
	 */
	public static final int ADDMROE=100;//加载更多
	public static final int SUCCESSED=0;//服务器返回的数据
	public static final int ERROR=99;//服务器请求出错

	static final int SUCCESSED2=1111;
	static final int SUCCESSED3=1112;
	public static String http="http://";
	//内网
	private static String IP="192.168.1.111";
	private static String Port_speech=":8088";

	//外网
	private static String IP3="203.0.113.10";
	private static String OutPort_speech=":8080";

	private static String IP4="203.0.113.11";
	private static String OutPort_speech2=":8888";
	private static String Port=":7026";
	/**
	 * Built from the fixed host and port rather than the saved ones, so the save methods never
	 * change it.
	 */
	public  static String  Headhtml =http+IP4+OutPort_speech2+"/gx_w_html";//获取Html


	//IP端口前缀
	static String	Head =http+_dev_getDefaultIP(IP4)+Port;

	//IP端口前缀(语音)
	public  static  String HeadSpeech=http+_dev_getDefaultIP(IP4)+ _dev_getDefaultSpeech(OutPort_speech2)+"/gx_cloud";

	/**
	 * Every path fragment starts with "/", so a controller fragment and an action fragment
	 * concatenate directly onto a base URL.
	 */
	static String oauthControl="/oauthControl";
	//登陆
	static String login="/login";
	//注册
	static String register="/register";
	//密码修改
	static String PWD_UPDATE="/upConsumerPwd";
	//用户信息
	static String consumerControl="/consumerControl";
	//用户信息
	static String consumerInfo="/consumerInfo";
	//用户信息更改
	static String USER_INFO_UPDATE="/upConsumerInfo";


	//系统信息
	static String systemControl="/systemControl";
	//系统信息
	static String getAdInfoList="/getAdInfoList";
	//配置
	static String baseConfig="/baseConfig";


	//系统文章
	static String getSysArticleList="/getSysArticleList";
	//获取文章图片
	static String getSysArticleImgSrcList="/getSysArticleImgSrcList";
	//获取版本号
	static String sysVersion="/sysVersion";
	//获取版本类型
	static String sysType="/sysType";
	//文件上传
	static String upload="/upload";
	//获取文章内容
	static String getSysArticleContent="/getSysArticleContent";
	//投诉举报
	static String consultingControl="/consultingControl";
	static String submitConsulting="/submitConsulting";
	//预约谈话
	static String appointmentControl="/appointmentControl";
	static String submitAppointment="/submitAppointment";
	static String bereportNatureList="/bereportNatureList";//被举报人性质
	//网上举报
	static String onlineReportingControl="/onlineReportingControl";
	static String submitOnlineReporting="/submitOnlineReporting";
	//我的预约
	static String appointmentList="/appointmentList";
	static String appointmentInfo="/appointmentInfo";
	static String reply="/reply";
	//我的网上举报
	static String onlineReportingList="/onlineReportingList";
	static String onlineReportingInfo="/onlineReportingInfo";
	//我要咨询
	static String consultingList="/consultingList";
	static String consultingInfo="/consultingInfo";

	//代表委员专线
	static String deputiesContactControl="/deputiesContactControl";
	static String submitContact="/submitContact";
	static String contactList="/contactList";
	static String contactInfo="/contactInfo";
	//控告申诉
	static String iPRsReportControlle="/iPRsReportController";
	static String submitIPRsReport="/submitIPRsReport";




	//获取本地保存的ip，如果没有，则用系统默认的（动态切换）
	private static String _dev_getDefaultIP(String defIp) {
		// Returns the value saved under "dev_ip", or defIp when nothing is saved.
		return ShardPreferencesTool.getshare(MyApp.getApp(), "dev_ip", defIp);
	}

	//获取本地保存的语音端口，如果没有，则用系统默认的（动态切换）
	private static String _dev_getDefaultSpeech(String defSpeech) {
		return ShardPreferencesTool.getshare(MyApp.getApp(), "dev_speech", defSpeech);

	}

	//保存ip到本地（动态切换）
	public static void _dev_saveDefaultIP(String defIp) {
		Head=Head.replace(_dev_getDefaultIP(IP4),defIp);
		HeadSpeech=HeadSpeech.replace(_dev_getDefaultIP(IP4),defIp);
		ShardPreferencesTool.saveshare(MyApp.getApp(),"dev_ip",defIp);
	}

	//保存语音端口到本地（动态切换）
	public static void _dev_saveDefaultSpeech(String outPort_speech){
		// Adds the colon, so "9000" is substituted and stored as ":9000". Callers pass the port
		// without it.
		String	 outPort_speech2=	":"+outPort_speech;
		// As with the host, the old saved port must be read before the save below overwrites it.
		HeadSpeech=HeadSpeech.replace(_dev_getDefaultSpeech(OutPort_speech2),outPort_speech2);
		ShardPreferencesTool.saveshare(MyApp.getApp(),"dev_speech",outPort_speech2);
	}

	static String getUrl(String url) {
		// Both null and empty input are logged and return "", so callers always get a non-null
		// string.
		if (url != null && !url.equals("")) {
			return url;
		} else {
			MyLog.I(MyApp.appName + "toURLEncoded error:" + url);
			return "";
		}

	}
}
