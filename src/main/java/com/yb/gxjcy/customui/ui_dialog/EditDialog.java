/*
 * Dialog that shows a title and an input prefilled with a default value. Cancel and confirm each
 * call into the listener given at construction and then dismiss.
 */
package com.yb.gxjcy.customui.ui_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yb.gxjcy.R;

/**
 * 个性标签编辑窗
 * <p>
 * 主要用于编辑个性标签，也可用于其他
 */
public class EditDialog extends Dialog {

    private String title;
    private String defaultValue;
    private OnItemEditListener onItemEditListener;

    /**
     * EditDialog
     *
     * @param context          上下文
     * @param title            标题
     * @param defaultValue     默认文本
     * @param onItemEditListener listener
     */
    public EditDialog(Context context, String title, String defaultValue, OnItemEditListener onItemEditListener) {
        super(context, R.style.promoteDialogStyle);
        this.title = title;
        this.defaultValue = defaultValue;
        this.onItemEditListener = onItemEditListener;
        // The layout is set before init because init finds its views in it.
        setContentView(R.layout.dialog_edit);
        init();
    }

    private void init() {
        TextView titleTextView = (TextView) findViewById(R.id.promptbox_words);
        titleTextView.setText(title);
        final EditText editValueText = (EditText) findViewById(R.id.edit_msg);
        editValueText.setText(defaultValue);

        TextView protoCancleButton = (TextView) findViewById(R.id.promptbox_cancel);
        TextView protoConfrirmButton = (TextView) findViewById(R.id.promptbox_confirm);

        protoCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so a non-null listener is required.
                onItemEditListener.onCancel();
                dismiss();
            }
        });

        protoConfrirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the original default and the current text even when they are equal. For
                // example, a default of "abc" edited to "abcd" gives onEdit("abc", "abcd").
                onItemEditListener.onEdit(defaultValue, editValueText.getText().toString());
                dismiss();
            }
        });
    }

    public interface OnItemEditListener {
        void onCancel();

        void onEdit(String oldValue, String newValue);
    }
}
