/*
 * Dialog that shows a version string and update notes from a SystemVersionBean and wires confirm
 * and cancel to the caller's listeners. The bean's upgrade value decides whether the user can
 * leave: 0 shows cancel and lets confirm close the dialog, while any other value hides cancel and
 * keeps the dialog open after confirm.
 */
package com.yb.gxjcy.customui.ui_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.SystemVersionBean;

/**
 * 更新提示窗
 */

public class UpdateDialog extends Dialog {

    private SystemVersionBean bean;
    private View.OnClickListener confirmListener;
    private View.OnClickListener dimssClick;

    public UpdateDialog(Context context,
                        SystemVersionBean bean,
                        View.OnClickListener confirmListener,
                        View.OnClickListener dimssClick) {
        super(context, R.style.promoteDialogStyle);
        this.bean = bean;
        this.confirmListener = confirmListener;
        this.dimssClick = dimssClick;
        setContentView(R.layout.dialog_update);
        init();
    }

    private void init() {
        TextView appVersion = (TextView) findViewById(R.id.app_version_txt);
        appVersion.setText(bean.getVersion());

        TextView updateContent = (TextView) findViewById(R.id.app_update_content_txt);
        updateContent.setText(bean.getContent());

        TextView protoCancleButton = (TextView) findViewById(R.id.promptbox_cancel);
        TextView protoConfrirmButton = (TextView) findViewById(R.id.promptbox_confirm);

        protoCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before the dialog dismisses, and it must be non-null.
                dimssClick.onClick(view);
                dismiss();
            }
        });


        // Example: an upgrade value of 1 hides cancel, so only confirm remains and it never
        // dismisses.
        if (bean.getUpgrade() == 0) {
            protoCancleButton.setVisibility(View.VISIBLE);
        } else {
            protoCancleButton.setVisibility(View.GONE);
        }

        protoConfrirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm always notifies the caller but closes the dialog only when the upgrade
                // value is 0.
                confirmListener.onClick(view);
                if (bean.getUpgrade() == 0) {
                    dismiss();
                }
            }
        });
    }
}
