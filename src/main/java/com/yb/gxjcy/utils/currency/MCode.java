/*
 * Holds integer codes for item types, apply kinds, record states and car approval steps. Values
 * repeat across groups, so a number only has meaning inside the group it is compared against.
 */
package com.yb.gxjcy.utils.currency;

public class MCode {

    /**
     * This value is the same as fifthType and OfficeApply, so a 4 on its own does not tell which
     * group it came from.
     */
    public static final int TYPEREMARK2 = 4;
    //五种type
    public static final int TYPETEXT = 0;
    public static final int TYPEREMARK = 1;
    public static final int TYPEUPLOAD = 2;
    public static final int TYPEUPLOAD2 = 3;

    public static final int CarApply = 0;
    public static final int ConferenceApply = 1;
    public static final int HaveMealsApply = 2;
    public static final int RepairApply = 3;
    public static final int OfficeApply = 4;

    public static final int firstType = 0;
    public static final int secondType = 1;
    public static final int threeType = 2;
    public static final int fourthType = 3;
    public static final int fifthType = 4;

    //实体类状态
    public static final int ToExamine = 11;//待审批（未审批）
    public static final int Distribution = 12;//待分配
    public static final int Receive = 13;//待领取
    public static final int Return = 14;//待归还
    public static final int Complete = 15;//完成(已归还)
    public static final int NotThrough = 16;//不通过（已拒绝）
    public static final int Cancel = 17;//取消

    //用车
    public static final int Examine = 0;//待审批(未审批)
    public static final int LeadCar = 1;//待派车
    public static final int ReturnCar = 2;//待交车
    public static final int OVER = 3;//还车

    public static final int METTING_APPLY_STATUS_WAIT_ADMIN = 12;//待分配
    public static final int METTING_APPLY_STATUS_INPROGRESS = 11;//进行中(未领取)
    public static final int METTING_APPLY_STATUS_OK = 15;//已完成
    public static final int METTING_APPLY_STATUS_REFUSE = 16;//未通过
    public static final int METTING_APPLY_STATUS_CANCEL = 17;//已取消

    public static final int APPROVAL_STATUS_NONE = 0;  //待审批
    public static final int APPROVAL_STATUS_WAIT = 1;  //等待领导审批
    public static final int APPROVAL_STATUS_COMMIT = 2;  //领导提交审批结果，等待管理发送调度消息
    public static final int APPROVAL_STATUS_LEAD_CAR = 3;  //排车完成

    /**
     * Any value other than 1 or 2, including 0, is neither yes nor no.
     */
    public static final int TYPE_YES = 1;

    public static final int TYPE_NO = 2;

}
