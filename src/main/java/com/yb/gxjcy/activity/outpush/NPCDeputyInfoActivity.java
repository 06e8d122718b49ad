/*
 * Shows one record built entirely from the launching intent, with no network request. setBar reads
 * the id, title, body text and an optional reply from the extras. findView puts the text in
 * npc_text and the reply in a row that is hidden when the reply is empty. Opening the screen also
 * drops the id from MyApp's NfcId collection.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.MString;

/***
 * 人大代表
 */
public class NPCDeputyInfoActivity extends BaseActivity implements BarInterface {

    BarPanel barpanel;
    TextView npc_text;
    RelativeLayout listview_item;
    TextView listview_title;
    TextView listview_value;
    String id = "";
    String Title;
    String Text;
    /**
     * Read with the literal key "Reply" and a default of "", so it is empty when that extra is
     * absent.
     */
    String Reply;

    @Override
    public void setBar() {
        Bundle bundle = this.getIntent().getExtras();
        id = bundle.getString(MString.getInstence().Type, "");
        Title = bundle.getString(MString.getInstence().Title, "");
        Text = bundle.getString(MString.getInstence().Text, "");
        Reply = bundle.getString("Reply", "");
        remove(id);
        barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar(Title, "", View.GONE, null);
    }

    /**
     * 判断是否查看当前详情 假如已经查看了就把它删除
     */
    public void remove(String id) {
        try {
            // A non-numeric id throws here, and the empty catch leaves NfcId unchanged.
            Integer ids = Integer.parseInt(id);
            for (int i : MyApp.getApp().NfcId) {
                if (i == ids.intValue()) {
                    MyApp.getApp().NfcId.remove(ids);
                    return;
                }

            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npcinfo);
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        npc_text = (TextView) findViewById(R.id.npc_text);

        listview_item = (RelativeLayout) findViewById(R.id.listview_item);
        listview_title = (TextView) findViewById(R.id.listview_title);
        listview_value = (TextView) findViewById(R.id.listview_value);
        npc_text.setText(Text);
        // An empty reply hides the whole row. The title text is set in both branches, so the row
        // reads the same whenever it is shown.
        if (Reply == null || Reply.length() == 0) {
            listview_item.setVisibility(View.GONE);
            listview_title.setText("回复信息");
            listview_value.setText("");
        } else {
            listview_item.setVisibility(View.VISIBLE);
            listview_title.setText("回复信息");
            listview_value.setText(Reply);
        }

        super.findView();
    }


}
