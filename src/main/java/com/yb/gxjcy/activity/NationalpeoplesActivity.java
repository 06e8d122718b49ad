/*
 * Form that sends a title and a message body through app.HTTP.submitContact. result checks that
 * both fields are filled, shows a loading indicator and submits with the Handler. Reply code 0
 * reports success and posts 1, which closes the screen. HttpStringUtil.ERROR shows the error text
 * and leaves the form open so it can be resubmitted.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

public class NationalpeoplesActivity extends BaseActivity implements BarInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationalpeoples);
        setBar();

        findView();
    }

    public void setBar() {
        ((BarPanel) this.findViewById(R.id.barpanel)).setBar("人大代联", "", View.GONE, null);

    }

    EditText title;
    EditText text;

    @Override
    protected void findView() {

        title = (EditText) findViewById(R.id.title);
        text = (EditText) findViewById(R.id.text);

        super.findView();

    }

    LoadingUtil loadingUtil;

    /**
     * Fields are checked in order, so an empty title is reported before an empty body, and nothing
     * is sent unless both hold text.
     */
    public void result(View v) {

        if (title.getText().toString().length() == 0) {
            ToastShow.showShort(app.activity, "标题不能为空！");
            return;
        }
        if (text.getText().toString().length() == 0) {
            ToastShow.showShort(app.activity, "内容不能为空！");
            return;
        }
        loadingUtil = new LoadingUtil(this);
        loadingUtil.start();
        sendToHttp();
    }


    private void sendToHttp() {
        app.HTTP.submitContact(handler, title.getText().toString(), text.getText().toString());
    }

    /**
     * Created along with the activity, so it already exists when result submits. Replies are
     * dispatched by msg.what, with the reply text in msg.obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {

                        loadingUtil.success("获取信息成功！");
                        // Closing goes through message 1, so finish runs in a later Handler pass
                        // after the success text has been set.
                        handler.sendEmptyMessage(1);
                    } else
                        loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                    break;
                case 1:
                    finish();
                    break;
                case HttpStringUtil.ERROR:
                    loadingUtil.error((String) msg.obj);
                    break;
            }
        }
    };
}
