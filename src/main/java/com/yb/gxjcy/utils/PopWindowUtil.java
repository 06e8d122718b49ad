/*
 * Shows bottom-anchored picker popups over an activity and reports the user's choice through a
 * Handler instead of returning it. Both popChoice overloads build a list of display names in the
 * same order as their beans, so the picked index gives both the text written into the TextView and
 * the bean serialized to JSON for the message. timeChoice sends the picked moment as epoch
 * milliseconds. upLoad builds a two-entry photo-source menu whose taps become empty messages with
 * fixed codes. Nothing here waits for the pick: each method returns as soon as the popup is built
 * or shown.
 */
package com.yb.gxjcy.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yb.gxjcy.bean.BereportNatureBean;
import com.yb.gxjcy.bean.ChoiceApplyTypeBean;
import com.yb.gxjcy.customui.pickerview.OptionsPopupWindow;
import com.yb.gxjcy.customui.pickerview.TimePopupWindow;
import com.yb.gxjcy.customui.pop.ChoicePhotoPopup;
import com.yb.gxjcy.utils.currency.InputUtil;
import com.yb.gxjcy.utils.currency.MyMessage;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PopWindowUtil {

    //从JSON解析的类型列表中选择
    public static void popChoice(final Activity con, final TextView view, String code, final Handler handler, final int result) {
        final List<ChoiceApplyTypeBean> data = FastJsonUtil.JsonToChoiceApplyTypeBeanList(code);
        final ArrayList<String> list = new ArrayList<>();
        // Names are added in the same order as data, so index i in list and in data refers to the
        // same entry.
        for (ChoiceApplyTypeBean c : data) {
            list.add(c.getTypename());
        }
        OptionsPopupWindow pwOptions = new OptionsPopupWindow(con);
        pwOptions.setPicker(list);
        // Starts the wheel on the first entry.
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setItemLength(50);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                view.setText(list.get(options1));
                // Only the first wheel index is used; option2 and options3 are ignored.
                handler.sendMessage(MyMessage.getMessage(result, JSON.toJSONString(data.get(options1))));
            }
        });
        pwOptions.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // 消失时恢复窗口透明度
        pwOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = con.getWindow().getAttributes();
                lp.alpha = 1f;
                con.getWindow().setAttributes(lp);

            }
        });

    }

    //从给定列表中选择
    public static void popChoice(final Activity con, final TextView view, final List<BereportNatureBean> data, final Handler handler, final int result) {
        final ArrayList<String> list = new ArrayList<>();
        for (BereportNatureBean c : data) {
            list.add(c.getName());
        }
        OptionsPopupWindow pwOptions = new OptionsPopupWindow(con);
        pwOptions.setPicker(list);
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setItemLength(50);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                view.setText(list.get(options1));
                handler.sendMessage(MyMessage.getMessage(result, JSON.toJSONString(data.get(options1))));
            }

        });
        pwOptions.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 消失时恢复窗口透明度
        pwOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = con.getWindow().getAttributes();
                lp.alpha = 1f;
                con.getWindow().setAttributes(lp);

            }
        });
    }

    /**
     * Hides the keyboard, opens a date-time picker set to now, and sends the picked instant under
     * code as a string of epoch milliseconds.
     */
    public static void timeChoice(Activity activity, View view, final Handler handler, final int code) {

        InputUtil.closeInput(activity);
        TimePopupWindow pwTime = new TimePopupWindow(activity, TimePopupWindow.Type.ALL);
        Date mdate = new Date();
        pwTime.setTime(mdate);
        // Passes the current year plus twenty to the picker.
        pwTime.setRange(Calendar.getInstance().get(Calendar.YEAR) + 20);
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date) {
                long time = date.getTime();
                // Appending an empty string turns the long into its decimal text, so the receiver
                // must parse it back, for example with Long.parseLong.
                handler.sendMessage(MyMessage.getMessage(code, time + ""));
            }
        });
        pwTime.showAtLocation(view, Gravity.BOTTOM, 0, 0, new Date());
    }

    /**
     * The popup is returned without being shown here, so the caller must show it. Tapping position
     * 0 sends empty message 100, and any other position sends 101.
     */
    public static ChoicePhotoPopup upLoad(Context context, final Handler handler) {
        final ChoicePhotoPopup window = new ChoicePhotoPopup(context);
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("相册");
        window.addAction(data);
        window.setItemOnClickListener(new ChoicePhotoPopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(String item, int position) {
                handler.sendEmptyMessage(position == 0 ? 100 : 101);
            }
        });
        return window;
    }
}
