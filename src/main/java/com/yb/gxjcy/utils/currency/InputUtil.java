/*
 * Hides or shows the soft keyboard through InputMethodManager, and does nothing when a
 * NullPointerException occurs.
 */
package com.yb.gxjcy.utils.currency;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {
    /**
     * 隐藏输入法
     * @param context
     */
    public static void closeInput(Activity context) {
        try {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting
            // NullPointerException is caught, so the call then does nothing.
            im.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(), 0);
        } catch (NullPointerException e) {

        }
    }

    /**
     * 为指定的view弹出软键盘
     * @param context
     * @param view
     */
    public static void openInput(Activity context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
            // toggleSoftInput runs after showSoftInput, on the same manager.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {

        }
    }

}
