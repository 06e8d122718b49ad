/*
 * Shows a styled dialog with a title and an HTML body rendered in a WebView. Pressing its button
 * stores a boolean preference, opens a target activity and closes the dialog.
 */
package com.yb.gxjcy.customui.ui_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;

/**
 * 服务条款
 */
public class AgreementDialog {


    public static void Regulations(final Context context, String title, String web, String confirm,
                                   final String ShardName, final boolean shardtype,
                                   final Class<? extends Activity> targetPage){
        final Dialog dialog = new Dialog(context, R.style.promoteDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_regulations, null);
        WebView words =  view.findViewById(R.id.regulations_words);
        TextView title_Text = view.findViewById(R.id.regulations_title);
        title_Text.setText(title);
        RelativeLayout button = view.findViewById(R.id.regulations_button);
        // A null confirm keeps the button text from the layout.
        if (confirm!=null) {
            TextView confirm_Text = view.findViewById(R.id.promote_btn_confirm);
            confirm_Text.setText(confirm);
        }
        // A null base URL loads the HTML string as given, decoded as UTF-8.
        words.loadDataWithBaseURL(null, web, "text/html", "UTF-8", null);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShardPreferencesTool.saveshare(context,ShardName,shardtype);
                // The context is cast to Activity, so callers must pass an Activity or the click
                // throws ClassCastException. The preference is saved before the navigation starts.
                IntentToActivity.intent((Activity) context,targetPage);
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}
