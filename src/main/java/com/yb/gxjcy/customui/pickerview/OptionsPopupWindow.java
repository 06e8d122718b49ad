/*
 * Bottom popup with a single WheelView for picking one string. The constructor inflates the layout
 * and routes both buttons to onClick. setPicker supplies the list, setItemLength the width hint
 * and setSelectOptions the starting row. Showing the popup dims the host window. Confirm reports
 * the wheel's current index to the listener, and both buttons then close the popup.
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
import com.yb.gxjcy.customui.pickerview.lib.ArrayWheelAdapter;
import com.yb.gxjcy.customui.pickerview.lib.WheelView;

import java.util.ArrayList;

/**
 * 底部弹出的选项选择器（一级滚轮）。确定时回调当前选中的下标，取消时关闭。
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Kept so showAtLocation can reach the host window to dim it.
     */
    private Activity activity;
    private View btnSubmit, btnCancel;
    private WheelView wv_option1;
    private ArrayList<String> optionsItems;
    private int itemLength;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // Full width, with height taken from the content. A non-null transparent background with
        // outside touches enabled lets a tap outside close the popup, and focus lets it receive
        // the back key.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pw_options, null);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wv_option1 = (WheelView) rootView.findViewById(R.id.options1);
        setContentView(rootView);
    }

    /**
     * 设置选项
     */
    public void setPicker(ArrayList<String> optionsItems) {
        // Uses the item length last set, which is 0 until setItemLength runs.
        this.optionsItems = optionsItems;
        wv_option1.setAdapter(new ArrayWheelAdapter(optionsItems, itemLength));
    }

    /**
     * 设置默认选中项，只有一级滚轮，option2、option3不使用
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        // An index past the end of the list clamps to the last row, and a negative index clamps to
        // the first.
        wv_option1.setCurrentItem(option1);
    }

    /**
     * 设置最长文本的字数
     */
    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
        // Rebuilds the adapter from the list stored by setPicker, so setPicker must run first.
        // WheelView.setAdapter keeps the current row, clamped to the list.
        wv_option1.setAdapter(new ArrayWheelAdapter(optionsItems, itemLength));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 弹出时窗口变暗，由调用者在关闭时恢复
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or confirm with no listener set, only closes the popup. The second and third
        // values passed are always 0.
        if (v == btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wv_option1.getCurrentItem(), 0, 0);
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
