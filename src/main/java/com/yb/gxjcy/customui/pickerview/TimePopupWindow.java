/*
 * Bottom popup with five wheels for year, month, day, hour and minute. Each index maps to a value
 * by an offset: year is the first year plus the index, month is the zero-based Calendar month, and
 * day is the index plus one. Hour and minute use the index as the value. Year and month changes
 * resize the day wheel, setTime loads a Date into the wheels, and confirm builds a Date from them
 * for the listener.
 */
package com.yb.gxjcy.customui.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.pickerview.lib.NumericWheelAdapter;
import com.yb.gxjcy.customui.pickerview.lib.OnWheelChangedListener;
import com.yb.gxjcy.customui.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择器（年、月、日、时、分）。确定时回调选中的时间，取消时关闭。
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {

    /** 第一年 */
    private static final int START_YEAR = 1990;
    /** 默认最后一年 */
    private static final int END_YEAR = 2100;

    public enum Type {
        ALL // 年月日时分
    }

    private View btnSubmit, btnCancel;
    private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
    private OnTimeSelectListener timeSelectListener;

    public TimePopupWindow(Activity activity, Type type) {
        super(activity);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pw_time, null);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wv_year = (WheelView) rootView.findViewById(R.id.year);
        wv_month = (WheelView) rootView.findViewById(R.id.month);
        wv_day = (WheelView) rootView.findViewById(R.id.day);
        wv_hours = (WheelView) rootView.findViewById(R.id.hour);
        wv_mins = (WheelView) rootView.findViewById(R.id.min);
        // The month wheel shows 1 to 12 while its index runs 0 to 11, matching Calendar.MONTH. The
        // day wheel starts with 31 entries until updateDays narrows it.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wv_year.setLabel("年");
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setLabel("月");
        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        wv_day.setLabel("日");
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setLabel("时");
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel("分");
        // 年、月变化时更新当月天数
        OnWheelChangedListener dayListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wv_year.addChangingListener(dayListener);
        wv_month.addChangingListener(dayListener);
        setContentView(rootView);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time, so only the fields set next count.
        calendar.clear();
        // Day 1 keeps the lenient calendar from rolling into the next month. For example, month
        // index 3 is April, which gives a day wheel of 1 to 30; a selected day index of 30 is then
        // clamped to 29 by setAdapter.
        calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
        wv_day.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * 设置选中的时间
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A date before the first year gives a negative index, which clamps to the first year. A
        // date past the range clamps to the last year.
        wv_year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        wv_month.setCurrentItem(calendar.get(Calendar.MONTH));
        // Sizes the day wheel for the new month before the day index is applied, so the clamp uses
        // the right count.
        updateDays();
        // DAY_OF_MONTH starts at 1, while wheel indexes start at 0.
        wv_day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wv_hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wv_mins.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    /**
     * 设置可选的最后一年
     */
    public void setRange(int endYear) {
        // The day wheel is not rebuilt here. If the clamp moves the selected year, the change
        // listener rebuilds it.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, endYear));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * 显示时选中date
     */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit && timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear leaves seconds and milliseconds at zero. The day is its index plus one; hour
            // and minute equal their indexes because those wheels start at 0.
            calendar.clear();
            calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(),
                    wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
