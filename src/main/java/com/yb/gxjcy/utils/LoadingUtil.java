package com.yb.gxjcy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.utils.currency.MString;

/**
 * 加载提示：start 打开，success/error 显示结果文字，1 秒后关闭
 */
public class LoadingUtil {
    Activity activity;
    LoadingDialog dialog;
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Closes the dialog. start() removes it, so a restarted dialog is not closed by an older result.
     */
    Runnable close = new Runnable() {
        @Override
        public void run() {
            closeDialogNow();
        }
    };

    Runnable closeAndFinish = new Runnable() {
        @Override
        public void run() {
            closeDialogNow();
            activity.finish();
        }
    };

    public LoadingUtil(Activity activity) {
        // The dialog is made on the first start(), so the activity may still be null here.
        this.activity = activity;
    }

    public void start() {
        start("处理中");
    }

    public void start(String text) {
        handler.removeCallbacks(close);
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            dialog.setCancelable(false);
        }
        dialog.setText(text);
        if (!dialog.isShowing())
            dialog.show();
    }

    public void setText(String text) {
        if (dialog != null)
            dialog.setText(text);
    }

    public void success() {
        success(MString.getInstence().SUCCESSWORDS);
    }

    /**
     * Only acts on a showing dialog: the text stays for 1 s, then the dialog closes.
     */
    public void success(String text) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setText(text);
            handler.postDelayed(close, 1000);
        }
    }

    /**
     * Like success, then the activity is finished 1 s later, also when no dialog is showing.
     */
    public void successFinish(String text) {
        if (dialog != null && dialog.isShowing())
            dialog.setText(text);
        handler.postDelayed(closeAndFinish, 1000);
    }

    public void error(String text) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setText(text);
            handler.postDelayed(close, 1000);
        }
    }

    public void errorFinish(String text) {
        if (dialog != null && dialog.isShowing())
            dialog.setText(text);
        handler.postDelayed(closeAndFinish, 1000);
    }

    public void closeDialogNow() {
        if (dialog != null && dialog.isShowing()) {
            // dismiss throws when the activity window is already gone
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
