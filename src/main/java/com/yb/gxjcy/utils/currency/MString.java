/*
 * Collects string keys and display texts. A few static constants serve as extra keys and chat type
 * codes, while most values are instance fields read through the shared instance from getInstence.
 * Those instance fields are public and mostly not final, so assigning one changes it for every
 * later reader of the shared instance.
 */
package com.yb.gxjcy.utils.currency;

public class MString {

    public static final String mettin_name = "name";
    /**
     * This field is static but not final, so any code can reassign it for the whole process.
     */
    public static String PATH = "PATH";
    public static final String meeting_id = "meeting_id";

    //传递参数CHATTYPE        CHATTYPE_SINGLE单聊1  2 群聊   3 聊天室
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    // 扩展消息类型
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    /**
     * These are intent extra keys; the sender and the receiver must use the same constant, or the
     * value is not found.
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    static MString instence;

    /**
     * The constructor is public, so new MString() makes a separate copy, and changes to its fields
     * are not seen through getInstence.
     */
    public MString() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MString getInstence() {
        if (instence == null) {
            instence = new MString();
        }
        return instence;
    }

    public String LOCALIMAGEHEAD = "res://com.techinone.procuratorateinterior/";//本地图片的文件头

    /**
     * This lowercase success marker differs from SUCCESS only by case. String.equals is case
     * sensitive, so the two never match each other.
     */
    public String HttpSuccessed = "success";
    public String SUCCESS = "SUCCESS";
    public String SUCCESSWORDS = "操作成功";
    public String EXCEPTION = "EXCEPTION";
    public String SUCCESSED_HTTP = "SUCCESSED_HTTP";
    public String NOTLOGIN = "NOTLOGIN";
    public String TRUE = "TRUE";
    public String FALSE = "FALSE";
    public String Type = "Type";
    public String Title = "Title";
    public String Text = "Text";
    public String Http = "Http";
    public String ID = "ID";
    public String GetSystemAdress = "";
    /**
     * Each of these holds a key name whose text equals the field name.
     */
    public String username = "username";
    public String userpsw = "userpsw";
    public String loginself = "loginself";
    public String login_username = "login_username";
    public String login_userpsw = "login_userpsw";

    /**
     * This is only a file name; a directory must be joined to it before use.
     */
    public String TMP_PATH = "image_temp.jpg";

    /**
     * These are fixed labels shown to users; editing the text changes what users see, not any key.
     */
    public String MyApply = "我的申请";
    public String WaitForProcessing = "待处理";
    public String Record = "记录";
    public String Notification = "通知公告";
    public String Statistics = "统计";
    public String CarInfo = "车辆信息";
    public String Update = "版本更新";
    //检务咨询
    public String business = "检务咨询";
    public String online = "在线举报";
    public String layer = "律师预约";
    public String peoples = "人大代联";
    //设置
    public String setting = "设置";
    public String send = "投票";
    public String outLogin = "退出登录";

    /**
     * Unlike most fields here, these labels are final, so they cannot be reassigned at run time.
     */
    public final String AllApply = "全部申请";
    public final String CarApply = "用车申请";
    public final String ConferenceApply = "会务申请";
    public final String HaveMealsApply = "用餐申请";
    public final String RepairApply = "设备维护维修申请";
    public final String OfficeApply = "办公用品领用";
    public final String applysuccess = "申请提交成功!";
    public final String officesupplies = "办公用品";
    public final String fixedassets = "固定资产";
    public String baseConfig = "baseConfig";
    public String apply_id = "apply_id";
    public String currentuser = "currentuser";
    /**
     * Each text with an _out suffix is the overdue variant of the message with the same number.
     */
    public String adminprogress01 = "上级领导已批准，请分配车辆";
    public String adminprogress01_out = "已超出用车时间,请尽快分配车辆";
    public String adminprogress02 = "请在申请人领取车辆后点击交车";
    public String adminprogress03 = "1";

    public String adminprogress00 = "请在用车时间完成前审批";
    public String adminprogress00_out = "已超出用车时间，请尽快完成审批";
    public String applyprogress01 = "请等待审核";
    public String applyprogress02 = "请按时前往领取车辆";
    public String applyprogress02_out = "已超过用车时间,请尽快前往领车";
    public String applyprogress03 = "请注意还车时间,按时还车";
    public String applyprogress03_out = "已超过还车时间,请尽快还车";
    /**
     * The \n splits the text over two lines when it is shown.
     */
    public String approval = "在领导完成审批前可取消申请，\n  是否取消？";
    public String managerPaySure = "已将车辆交付申请人？";
    public String proposerReturnSure = "已将车辆交还管理员？";
    public String managerReturnSure = "申请人已归还车辆？";
    public String hascancle = "已取消";
    public String hassuccess = "已完成";
    public String hasnotpass = "不通过";
    public String processadress = "processadress";
    public String processbrand = "processbrand";
    public String processtime = "processtime";

    /**
     * Each of these holds a key name whose text equals the field name.
     */
    public String GroupAvatar = "GroupAvatar";
    public String GroupName = "GroupName";
    public String GroupId = "GroupId";
    public String EasemobGroupId = "EasemobGroupId";

    public String showToUserAvatar = "showToUserAvatar";
    public String showToUserName = "showToUserName";
    public String showToUserId = "showToUserId";

    public String showFromUserAvatar = "showFromUserAvatar";
    public String showFromUserName = "showFromUserName";
    public String showFromUserId = "showFromUserId";

    public String user_ids = "user_ids";
    public String group_id = "group_id";
    public final String GroupInfo = "GroupInfo";
    public final String UserInfo = "UserInfo";

    /**
     * The text is User_id with a capital U, so it does not match a lookup written as user_id.
     */
    public final String user_id = "User_id";
    public final String CHAT = "CHAT";
    public final String GroupChat = "GroupChat";

    public String addsure = "确认添加联系人到群组？";
    public String inputGroupName = "请输入群组名";
    public String categoryWords = "是否切换申领类型？\n当前已选择的申领物品将被清空";
}
