/*
 * Holds the string constants of the protocol between JavaScript and the app: the request types
 * matched in JSAgreementUtil.distinguish, the msg values matched in implement, the codes BACK
 * understands, and the prefixes for links and asset files. These values are used as switch case
 * labels, so they must stay static final compile-time constants. Matching in those switches is
 * case-sensitive, so a page must send exactly "opensoftinputmode" in lowercase to open the
 * keyboard. checkStringLength is the emptiness test used before acting on request data.
 */
package com.yb.gxjcy.utils.jsutil;

/**
 * js调用物料规则
 */
public class MString {
	/**
	 * distinguish looks for this with contains, not as a prefix.
	 */
	public static final String HttpHead="http://";
    /**
     * 执行http请求
     */
    public static final String toHttp="toHttp";
    /**
     * 执行http请求
     */
    public static final String Http="Http";
    /**
     * 执行本地程序
     */
    public static final String toFile="toFile";
    /**
     * 执行功能
     */
    public static final String function="function";
    /**
     * 弹出键盘
     */
    public static final String OpenSoftInputmode="opensoftinputmode";
    /**
     * 满足js功能执行规则要求
     */
    public static final String SUCCESS="SUCCESS";
    /**
     * 拨打电话
     */
    public static final String callPhone="callPhone";
    /**
     * 定位
     */
    public static final String Location="Location";
    /**
     * 返回上一页
     */
    public static final String goBack="goBack";
    /**
     * 支付
     */
    public static final String Payment="Payment";
    /**
     * wx支付
     */
    public static final String wx="wx";
    /**
     * ali支付
     */
    public static final String ali="ali";
    /**
     * 分享
     */
    public static final String Share="Share";
    /**
     * 第三方登陆
     */
    public static final String Thirdpartylanding="Thirdpartylanding";
    /**
     * 登陆
     */
    public static final String Login="Login";
    /**
     * 全屏播放
     */
    public static final String showCustomView="showCustomView";
    /**
     * 退出全屏播放
     */
    public static final String hideCustomView="hideCustomView";
    /**
     * 聊天
     */
    public static final String Chat="Chat";
    /**
     * 获取手机内的图片
     */
    public static final String openAlbum="openAlbum";
    /**
     * 推送设置
     */
    public static final String Push="Push";
    /**
     * 返回首页
     */
    public static final String toHome="toHome";
    /**
     * 返回订单列表
     */
    public static final String toOrderList="toOrderList";
    /**
     * 获取用户数据
     */
    public static final String Userinfo="Userinfo";
    /**
     * 跳转用户中心
     */
    public static final String ToUserInfo="ToUserInfo";
    /**
     * js-android assets小程序path路径
     */
    public static final String fileHead="file:///android_asset/www.bundle/";

    /**
     * 回调函数
     */
    public static final String callBack="callBack";

    /**
     * 检测字段是否为空
     * @param MSting
     * @return
     */
    public static boolean checkStringLength(String MSting){
        boolean flag=false;
        // Returns true for any non-null string with at least one character, so a whitespace-only
        // string such as " " counts as present.
        if (MSting==null||MSting.length()==0) {
            flag=false;
        }else{
            flag=true;
        }
        return flag;
    }
}
