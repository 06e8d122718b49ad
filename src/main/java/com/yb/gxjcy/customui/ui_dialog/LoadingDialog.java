package com.yb.gxjcy.customui.ui_dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.yb.gxjcy.R;

/**
 * 加载提示窗：转圈加一行文字
 */
public class LoadingDialog extends Dialog {

    private TextView loading_text;

    public LoadingDialog(Context context) {
        // The view is set here, so setText works before and after show().
        super(context, R.style.promoteDialogStyle);
        setContentView(R.layout.dialog_loading);
        loading_text = (TextView) findViewById(R.id.loading_text);
    }

    public void setText(String text) {
        loading_text.setText(text);
    }
}
