/*
 * Parses server responses with fastjson into beans and lists. Most list and detail methods go
 * through toObject and then read one key. getList returns an empty list and getBean a fresh bean
 * when the JSON or the key is missing, so callers get null only if the bean cannot be created.
 * JsonToCheck and JsonToCheck_String read the shared code and msg fields. Code tables are read
 * from shared preferences rather than from a response.
 */
package com.yb.gxjcy.utils.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.bean.AdInfoBean;
import com.yb.gxjcy.bean.ArticleBean;
import com.yb.gxjcy.bean.BereportNatureBean;
import com.yb.gxjcy.bean.BusinessInfoBean;
import com.yb.gxjcy.bean.BusinessListBean;
import com.yb.gxjcy.bean.ChoiceApplyTypeBean;
import com.yb.gxjcy.bean.LayerInfoBean;
import com.yb.gxjcy.bean.LayerListBean;
import com.yb.gxjcy.bean.OnlineInfoBean;
import com.yb.gxjcy.bean.OnlineListBean;
import com.yb.gxjcy.bean.PathBean;
import com.yb.gxjcy.bean.SystemVersionBean;
import com.yb.gxjcy.bean.UserInfo;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回数据解析
 * 返回格式：{"code":"0","msg":"...", 数据键...}，code为"0"表示成功
 */
public class FastJsonUtil {

    //解析为JSONObject，不是JSON对象时返回null
    private static JSONObject toObject(String json) {
        try {
            // Text that is not a JSON object throws; the error is logged together with the text.
            return JSON.parseObject(json);
        } catch (Exception e) {
            MyLog.E(MyApp.getLog() + " 不是JSON对象：" + json);
            return null;
        }
    }

    //取数组数据，没有时返回空集合
    private static <T> List<T> getList(String json, String key, Class<T> clazz) {
        JSONObject object = toObject(json);
        if (object == null) {
            return new ArrayList<>();
        }
        // A missing key gives null here, which becomes an empty list.
        JSONArray array = object.getJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        return array.toJavaList(clazz);
    }

    //取对象数据，没有时返回空对象
    private static <T> T getBean(String json, String key, Class<T> clazz) {
        JSONObject object = toObject(json);
        T bean = null;
        if (object != null) {
            // getObject converts the value stored under key into clazz.
            bean = object.getObject(key, clazz);
        }
        if (bean == null) {
            try {
                // newInstance needs a public no-argument constructor; without one the error is
                // logged and null is returned.
                bean = clazz.newInstance();
            } catch (Exception e) {
                MyLog.E(MyApp.getLog() + e.toString());
            }
        }
        return bean;
    }

    //解析为对象，失败返回null
    private static <T> T parse(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            MyLog.E(MyApp.getLog() + e.toString());
            return null;
        }
    }

    /**
     * 校验是否成功
     */
    public static boolean JsonToCheck(String json) {
        JSONObject object = toObject(json);
        // Success only when code is "0"; a missing code or any other value, such as "1", counts as
        // failure.
        return object != null && "0".equals(object.getString("code"));
    }

    /**
     * 返回的提示信息，不是JSON时返回原文
     */
    public static String JsonToCheck_String(String json) {
        JSONObject object = toObject(json);
        if (object == null) {
            // Non-JSON text is returned unchanged, so it can still be shown as the message.
            return json;
        }
        // Returns null when msg is absent.
        return object.getString("msg");
    }

    /**
     * 登录及用户信息
     */
    public static UserInfo JsonToLoginData(String json) {
        // Unlike the helpers above, a parse error here throws to the caller.
        return JSON.parseObject(json, UserInfo.class);
    }

    /**
     * 上传文件返回的路径
     */
    public static PathBean JsonToGetPath(String json) {
        // A parse error throws to the caller, as in JsonToLoginData.
        return JSON.parseObject(json, PathBean.class);
    }

    /**
     * 版本信息
     */
    public static SystemVersionBean JsonToSystemVersionBean(String json) {
        // Returns an empty SystemVersionBean when sysVersion is missing.
        return getBean(json, "sysVersion", SystemVersionBean.class);
    }

    /**
     * 轮播广告
     */
    public static List<AdInfoBean> JsonToGetAdInfoList(String json) {
        return getList(json, "adInfoList", AdInfoBean.class);
    }

    /**
     * 文章列表
     */
    public static List<ArticleBean> JsonToGetArticleListBean(String json) {
        return getList(json, "articleList", ArticleBean.class);
    }

    /**
     * 文章图片，imgSrcList在第一层
     */
    public static ArticleBean JsonToGetArticleBean(String json) {
        // Parses the whole text rather than one key, because imgSrcList is at the top level.
        return parse(json, ArticleBean.class);
    }

    /**
     * 涉嫌性质列表
     */
    public static List<BereportNatureBean> JsonToGetBereportNatureBeanList(String json) {
        return getList(json, "bereportNatureList", BereportNatureBean.class);
    }

    /**
     * 选中的涉嫌性质
     */
    public static BereportNatureBean JsonToGetBereportNatureBean(String json) {
        // Parses the whole text as one bean; returns null on failure.
        return parse(json, BereportNatureBean.class);
    }

    /**
     * 律师预约列表
     */
    public static List<LayerListBean> JsonToGetLayerListBean(String json) {
        return getList(json, "appointmentList", LayerListBean.class);
    }

    /**
     * 律师预约详情
     */
    public static LayerInfoBean JsonToGetLayerInfoBean(String json) {
        return getBean(json, "appointmentInfo", LayerInfoBean.class);
    }

    /**
     * 在线举报列表
     */
    public static List<OnlineListBean> JsonToGetOnlineListBean(String json) {
        return getList(json, "onlineReportingList", OnlineListBean.class);
    }

    /**
     * 在线举报详情
     */
    public static OnlineInfoBean JsonToGetOnlineInfoBean(String json) {
        return getBean(json, "onlineReportingInfo", OnlineInfoBean.class);
    }

    /**
     * 检务咨询列表
     */
    public static List<BusinessListBean> JsonToGetBusinessListBean(String json) {
        return getList(json, "consultingList", BusinessListBean.class);
    }

    /**
     * 检务咨询详情
     */
    public static BusinessInfoBean JsonToGetBusinessInfoBean(String json) {
        return getBean(json, "consultingInfo", BusinessInfoBean.class);
    }

    /**
     * 解析为指定类型，失败返回null
     */
    public static <T> T JsonToGetT(String json, TypeReference<T> type) {
        try {
            // A TypeReference keeps generic types such as List<ArticleBean>, which a plain Class
            // cannot.
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            MyLog.E(MyApp.getLog() + e.toString());
            return null;
        }
    }

    /**
     * 选中的码表项
     */
    public static ChoiceApplyTypeBean JsonToChoiceApplyTypeBean(String json) {
        return parse(json, ChoiceApplyTypeBean.class);
    }

    /**
     * 码表，读取MyApp按typegroupid保存的数据
     */
    public static List<ChoiceApplyTypeBean> JsonToChoiceApplyTypeBeanList(String typegroupid) {
        // An unsaved typegroupid reads as "", which ends in an empty list either through the null
        // check or the catch.
        String json = ShardPreferencesTool.getshare(MyApp.getApp(), typegroupid, "");
        try {
            List<ChoiceApplyTypeBean> list = JSON.parseArray(json, ChoiceApplyTypeBean.class);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            MyLog.E(MyApp.getLog() + e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * 码表中typecode对应的名称，没有时返回""
     */
    public static String JsonToChoiceApplyTypeBeanList(String typegroupid, String typecode) {
        for (ChoiceApplyTypeBean bean : JsonToChoiceApplyTypeBeanList(typegroupid)) {
            // Null typecodes are skipped, and the first match wins, so later duplicates are
            // ignored.
            if (bean.getTypecode() != null && bean.getTypecode().equals(typecode)) {
                return bean.getTypename();
            }
        }
        // Also returns "" for an unknown typegroupid, since its list is then empty.
        return "";
    }
}
