/*
 * Supplies fixed and user-dependent lists for screens: department descriptions, the user's role
 * names, side-drawer entries and editable profile rows. Role names come from splitting the user's
 * comma-separated post codes and looking each one up in the `post` code table. The drawer list
 * reads the logged-in user from `MyApp.getApp().userInfo` instead of taking it as an argument, so
 * that field must be set before `getFunctions` is called. Nothing here keeps state between calls;
 * each call builds a new list.
 */
package com.yb.gxjcy.utils;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.MechanismBean;
import com.yb.gxjcy.bean.UserInfo;
import com.yb.gxjcy.beanlistitem.DrawerListBean;
import com.yb.gxjcy.beanlistitem.PersonInfoItem;
import com.yb.gxjcy.listeners.ListenerSet;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * Returns eleven department entries, each a name with its duty text. They are rebuilt in the
     * same order on every call.
     */
    public static List<MechanismBean> getMechanismList() {
        List<MechanismBean> list = new ArrayList<>();
        list.add(new MechanismBean("政治部", "负责全院思想政治工作、专项教育活动、干部组织人事、检察官等级、教育培训、宣传、工资津补贴以及党、团、工会、计划生育、社区帮扶、结对共创、临聘人员和实习生管理等。"));
        list.add(new MechanismBean("监察处", "负责纪检、检务督查、案件跟踪回访考察、查处干警违纪违法案件等。"));
        list.add(new MechanismBean("办公室(研究室)", "负责人大代表联络、后勤、装备、计划财务、信息通讯、检察技术、档案、保密、机要、党组会议、目标管理、法律政策研究、检察委员会会议、信息调研、人民监督员工作等。"));
        list.add(new MechanismBean("案件管理办公室", "负责案件受理、流转，办案流程监控，案件管理工作信息化平台维护等工作。"));
        list.add(new MechanismBean("侦查监督处", "负责依法审查逮捕、复议、复核不批准案件、引导侦查取证、立案监督、办理上级检察院督办、交办案件、检调对接、行政执法与刑事司法相衔接工作等。"));
        list.add(new MechanismBean("公诉处", "负责对刑事案件的依法审查起诉、出庭公诉、抗诉、审判监督、检调对接等。"));
        list.add(new MechanismBean("反贪污贿赂局(渎职侵权检察处)", "负责对涉嫌国家工作人员贪污、贿赂和国家机关工作人员渎职犯罪等职务犯罪案件线索的初查、查办国家工作人员贪污贿赂、挪用公款、巨额财产来源不明、私分国有资产等12种职务犯罪案件；查办国家机关工作人员渎职犯罪案件、协助外地检察机关自侦部门办案等。"));
        list.add(new MechanismBean("民事行政检察处", "依法对符合条件的法院生效民事和行政判决、裁定提出抗诉、对在办理民事、行政案件中发现的审判人员、执行人员职务犯罪案件线索进行初查、立案侦查等。"));
        list.add(new MechanismBean("控告申诉检察处", "负责受理、接待报案、控告和举报、受理不服检察院不批准逮捕、不起诉、撤销案件以及其他处理决定的申诉、受理不服法院已经发生法律效力的刑事判决、裁定的申诉、受理检察院赋有赔偿义务的刑事赔偿案件等。"));
        list.add(new MechanismBean("职务犯罪预防处", "负责职务犯罪预防工作。"));
        list.add(new MechanismBean("警务处", "负责司法警察管理、看管、押解犯罪嫌疑人或被告人、法律文书送达等。"));
        return list;
    }

    /**
     * `userInfo` itself is dereferenced without a check, so it must not be null. Only its `post`
     * field is guarded.
     */
    public static List<String> getUserRoleList(UserInfo userInfo) {
        List<String> list = new ArrayList<>();
        // Testing for null first keeps the later calls from throwing. A post of null, empty, "0"
        // or "null" (any case) means no roles and gives an empty list.
        if (userInfo.post == null || userInfo.post.equalsIgnoreCase("0") || userInfo.post.length() == 0 || userInfo.post.equalsIgnoreCase("null")) {
            return list;
        }
        // `split` drops trailing empty pieces, but inner ones remain. For example, "1,,2" gives
        // "1", "", "2"; the empty piece is skipped below, leaving two role names.
        String[] roles = userInfo.post.split(",");
        for (String role : roles) {
            if (role != null && role.length() > 0 && !role.equalsIgnoreCase("null")) {
                String roleName = FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.post, role).toString();
                list.add(roleName);
            }
        }
        return list;
    }

    /**
     * Always returns exactly one label: a null user is treated as an ordinary user, and `is_npc`
     * equal to 1 selects the NPC-liaison label.
     */
    public static List<String> getUserRole(UserInfo userInfo) {
        List<String> list = new ArrayList<>();
        if (userInfo == null) {
            list.add("普通用户");
            return list;
        }
        if (userInfo.getIs_npc() == 1) {
            list.add("人大代联");
        } else {
            list.add("普通用户");
        }
        return list;
    }

    public static List<DrawerListBean> getFunctions(String post) {
        List<DrawerListBean> list = new ArrayList<>();
        // Each icon string is this prefix followed by the drawable's integer resource id, appended
        // as decimal text.
        String urlhead = MString.getInstence().LOCALIMAGEHEAD;
        list.add(new DrawerListBean(urlhead + R.drawable.business, MString.getInstence().business, 0, ListenerSet.founction_businessconsulting2));
        list.add(new DrawerListBean(urlhead + R.drawable.online, MString.getInstence().online, 0, ListenerSet.founction_complaint2));
        list.add(new DrawerListBean(urlhead + R.drawable.layer, MString.getInstence().layer, 0, ListenerSet.founction_lawyerappointment2));
        // The people-list entry needs both a non-empty `openIdent`, meaning logged in, and
        // `is_npc` equal to 1. It is inserted after the three service entries and before settings.
        if (MyApp.getApp().userInfo.getOpenIdent() != null && MyApp.getApp().userInfo.getOpenIdent().length() > 0 && MyApp.getApp().userInfo.getIs_npc() == 1) {
            list.add(new DrawerListBean(urlhead + R.drawable.peoples, MString.getInstence().peoples, 0, ListenerSet.founction_npclist));
        }
        list.add(new DrawerListBean(urlhead + R.drawable.setting, MString.getInstence().setting, 0, ListenerSet.founction_setting));
        list.add(new DrawerListBean(urlhead + R.drawable.send, MString.getInstence().send, 0, ListenerSet.founction_send));
        if (MyApp.getApp().userInfo.getOpenIdent() != null && MyApp.getApp().userInfo.getOpenIdent().length() > 0) {
            // Logout is added only for a logged-in user. It is the one entry with an empty icon
            // and kind 1, and it always comes last.
            list.add(new DrawerListBean("", MString.getInstence().outLogin, 1, ListenerSet.founction_out));
        }
        return list;
    }

    /**
     * Gives three editable rows: avatar as an image value, then name and email as text values.
     */
    public static List<PersonInfoItem> getUserInfoEditlList(UserInfo userInfo) {
        List<PersonInfoItem> list = new ArrayList<>();
        list.add(new PersonInfoItem("头像设置", userInfo.avatar, PersonInfoItem.VALUE_TYPE_IMG, PersonInfoItem.INFO_ACTION_EDIT));
        list.add(new PersonInfoItem("姓名", userInfo.all_name, PersonInfoItem.VALUE_TYPE_TEXT, PersonInfoItem.INFO_ACTION_EDIT));
        list.add(new PersonInfoItem("电子邮箱", userInfo.email, PersonInfoItem.VALUE_TYPE_TEXT, PersonInfoItem.INFO_ACTION_EDIT));
        return list;
    }
}
