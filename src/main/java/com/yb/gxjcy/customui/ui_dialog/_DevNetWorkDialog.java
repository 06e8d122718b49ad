/*
 * Development-only dialog for editing the server host and port taken from
 * HttpStringUtil.HeadSpeech. When the values changed, confirm stores them through HttpStringUtil;
 * otherwise it shows a toast. The dialog dismisses in every case.
 */
package com.yb.gxjcy.customui.ui_dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

/**
 * [开发专用] 网络设置
 */
public class _DevNetWorkDialog extends Dialog {


    public _DevNetWorkDialog(Context context) {
        super(context, R.style.promoteDialogStyle);
        setContentView(R.layout.dialog_dev_network);
        init();
    }

    private void init() {
        // The current base URL is split into host and port to prefill the fields. Uri.getPort
        // gives -1 when the URL has no explicit port, so the port field then shows "-1".
        Uri uri = Uri.parse(HttpStringUtil.HeadSpeech);
        final String host = uri.getHost();
        final String speechProt = uri.getPort() + "";

        final EditText etip = (EditText) findViewById(R.id.edit_ip);
        etip.setText(host);
        final EditText etSpeech = (EditText) findViewById(R.id.edit_speech);
        etSpeech.setText(speechProt);

        TextView protoCancleButton = (TextView) findViewById(R.id.promptbox_cancel);
        TextView protoConfrirmButton = (TextView) findViewById(R.id.promptbox_confirm);

        protoCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        protoConfrirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String changeIp = etip.getText().toString();
                String changeSpeech = etSpeech.getText().toString();

                // Both fields must be non-empty and at least one must differ, and then both are
                // saved together. Example: host unchanged and port edited from 8080 to 8081 saves
                // both values.
                if (!changeIp.isEmpty() && !changeSpeech.isEmpty()) {
                    if (!changeIp.equals(host) || !speechProt.equals(changeSpeech)) {      // 修改过设置，才重新保存
                        HttpStringUtil._dev_saveDefaultIP(changeIp);
                        HttpStringUtil._dev_saveDefaultSpeech(changeSpeech);
                    } else {        // 未更改
                        ToastShow.showShort(view.getContext(), "未做更改");
                    }
                } else {        // 输入为空
                    ToastShow.showShort(view.getContext(), "未做更改");
                }
                // Runs after every branch, so the dialog closes whether or not anything was saved.
                dismiss();
            }
        });
    }
}
