/*
 * Turns three kinds of request detail records into ordered lists of display rows, each an
 * `InfoListBean` made of a row-kind number, a Chinese label and a text value. The three records
 * are a lawyer booking, a business enquiry and an online report. Fields stored as codes are
 * converted to text and passed with their code table to
 * `FastJsonUtil.JsonToChoiceApplyTypeBeanList`. Its result is joined to an empty string, so the
 * row always gets text. The methods share no state, and every list ends with the reply row.
 */
package com.yb.gxjcy.utils;

import com.yb.gxjcy.bean.BusinessInfoBean;
import com.yb.gxjcy.bean.LayerInfoBean;
import com.yb.gxjcy.bean.OnlineAdjunctBean;
import com.yb.gxjcy.bean.OnlineInfoBean;
import com.yb.gxjcy.beanlistitem.InfoListBean;
import com.yb.gxjcy.utils.currency.TimeUtil;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row-kind numbers are used the same way across the three builders: 0 for short fields, 1 for free
 * text, 2 for uploaded file paths, 3 for named attachments and 4 for the reply.
 */
public class DataListUtil {
    /**
     * The order of the `add` calls is the display order; the booking date is formatted by
     * `TimeUtil.getTime` before it is shown.
     */
    public static List<InfoListBean> getLayerList(LayerInfoBean bean) {
        List<InfoListBean> list = new ArrayList<>();
        // The int code is made a string with `"" +` so it can be looked up in the apply-type
        // table. If the lookup returns null, `"" + null` makes the row show the text "null".
        list.add(new InfoListBean(0, "申请类型", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.apply_type, "" + bean.getApply_type())));
        list.add(new InfoListBean(0, "嫌疑人姓名", bean.getSuspect_name()));
        list.add(new InfoListBean(0, "犯罪嫌疑人身份证", bean.getSuspect_card()));
        list.add(new InfoListBean(0, "预约时间", TimeUtil.getTime(bean.getApple_date())));
        list.add(new InfoListBean(0, "律师姓名", bean.getLawyer_name()));
        list.add(new InfoListBean(0, "律师执业证号", bean.getLawyer_license()));
        list.add(new InfoListBean(0, "你的手机号码", bean.getLawyer_phone()));
        list.add(new InfoListBean(0, "律师身份", bean.getLawyer_status()));
        list.add(new InfoListBean(1, "备注", bean.getRemark()));
        // The four file rows pass the stored paths through unchanged, so an absent path reaches
        // the row as null rather than as an empty string.
        list.add(new InfoListBean(2, "律师执业证", bean.getLawyer_license_filepath()));
        list.add(new InfoListBean(2, "委托书", bean.getAuthorization_filepath()));
        list.add(new InfoListBean(2, "律师函", bean.getLawyer_letter_filepath()));
        list.add(new InfoListBean(2, "其他附件", bean.getOther_filepath()));
        list.add(new InfoListBean(4, "回复信息", bean.getReply()));
        return list;
    }

    public static List<InfoListBean> getBusinessList(BusinessInfoBean bean) {
        List<InfoListBean> list = new ArrayList<>();
        // The enquiry category is looked up in the `jw_type` table, not the apply-type table used
        // for bookings.
        list.add(new InfoListBean(0, "类别", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.jw_type, "" + bean.getType())));
        list.add(new InfoListBean(0, "电话", bean.getPhone()));
        list.add(new InfoListBean(0, "邮箱", bean.getMailbox()));
        list.add(new InfoListBean(0, "qq", bean.getQq()));
        list.add(new InfoListBean(0, "标题", bean.getTitle()));
        list.add(new InfoListBean(1, "内容", bean.getContent()));
        list.add(new InfoListBean(4, "回复信息", bean.getReply()));
        return list;
    }

    public static List<InfoListBean> getOnlineList(OnlineInfoBean bean) {
        List<InfoListBean> list = new ArrayList<>();
        list.add(new InfoListBean(0, "举报人姓名", bean.getReport_name()));
        // Both reporter and reported-person sex go through the same `factor_sex` table.
        list.add(new InfoListBean(0, "举报人性别", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.factor_sex, "" + bean.getReport_sex())));
        list.add(new InfoListBean(0, "举报人电话", bean.getReport_phone()));
        list.add(new InfoListBean(0, "被举报人姓名", bean.getBereport_name()));
        list.add(new InfoListBean(0, "主题类别", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.subject_category, "" + bean.getBereport_type())));
        list.add(new InfoListBean(0, "被举报人性别", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.factor_sex, "" + bean.getBereport_sex())));
        list.add(new InfoListBean(0, "民族", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.nation, "" + bean.getBereport_nation())));
        list.add(new InfoListBean(0, "身份", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.identity, "" + bean.getBereport_identity())));
        list.add(new InfoListBean(0, "特殊身份", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.special_identity, "" + bean.getBereport_special_identity())));
        list.add(new InfoListBean(0, "单位、地址", bean.getBereport_address()));
        list.add(new InfoListBean(0, "职务", bean.getBereport_duty()));
        list.add(new InfoListBean(0, "职级", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.rank_class, "" + bean.getBereport_class())));
        list.add(new InfoListBean(0, "政治面貌", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.politics_status, "" + bean.getBereport_politics_status())));
        list.add(new InfoListBean(0, "涉嫌金额", bean.getBereport_money()));
        list.add(new InfoListBean(0, "案发区域", "" + FastJsonUtil.JsonToChoiceApplyTypeBeanList(HttpStringCodeTableUtil.crime_area, "" + bean.getBereport_area())));
        // Unlike the neighbouring coded fields, nature is only stringified and not looked up, so
        // the raw value is shown.
        list.add(new InfoListBean(0, "涉嫌性质", bean.getBereport_nature() + ""));
        list.add(new InfoListBean(1, "事由摘要", bean.getBereport_content()));
        // The attachment rows sit between the summary text and the reply row, which keeps the
        // reply last however many attachments exist.
        List<OnlineAdjunctBean> data = bean.getAdjunct();
        // With no attachments, a single kind-0 placeholder row with an empty value keeps the
        // material label visible. For example, a null list and an empty list both give one such
        // row.
        if (data == null || data.size() == 0) {
            list.add(new InfoListBean(0, "材料地址", ""));
        } else {
            for (OnlineAdjunctBean b :
                    data) {
                // Each attachment becomes a kind-3 row whose label is its own name and whose value
                // is its path. Three attachments therefore add three rows.
                list.add(new InfoListBean(3, b.getAdjunct_name(), b.getPath()));
            }
        }

        list.add(new InfoListBean(4, "回复信息", bean.getReply()));
        return list;
    }
}
