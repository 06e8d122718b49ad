/*
 * Consultation form: the user picks a type from a popup, fills in the text fields and submits them
 * through HttpUtil. One handler serves both flows. Code 200 carries the popup's pick and sets the
 * bean's type, while codes 0 and ERROR carry the submit reply and close the loading dialog with a
 * success or error message. findView creates the bean and the handler before binding views and
 * calling super.findView. onDestroy clears loadingUtil, which the handler checks before touching
 * it.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.ChoiceApplyTypeBean;
import com.yb.gxjcy.bean.ConsultBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.PopWindowUtil;
import com.yb.gxjcy.utils.currency.CheckClickTime;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

public class BusinessconsultActivity extends BaseActivity implements BarInterface {
    Handler handler;
    EditText businessconsult_emil;
    EditText businessconsult_phone;
    EditText businessconsult_QQ;
    EditText businessconsult_title;
    EditText remark;
    ConsultBean consultBean;
    TextView businessconsult_type;
    LoadingUtil loadingUtil;
    LoadingDialog dialog;
    RelativeLayout businessconsult_type_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businessconsult);
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar("检务咨询", "", View.GONE, null);
    }

    @Override
    protected void findView() {
        // The bean lives for the whole screen, so a type picked earlier stays set across submits.
        consultBean = new ConsultBean();
        addHandler();
        businessconsult_type_item = (RelativeLayout) findViewById(R.id.businessconsult_type_item);
        businessconsult_type = (TextView) findViewById(R.id.businessconsult_type);
        businessconsult_emil = (EditText) findViewById(R.id.businessconsult_emil);
        businessconsult_phone = (EditText) findViewById(R.id.businessconsult_phone);
        businessconsult_QQ = (EditText) findViewById(R.id.businessconsult_QQ);
        businessconsult_title = (EditText) findViewById(R.id.businessconsult_title);
        remark = (EditText) findViewById(R.id.remark);

        super.findView();
    }

    /**
     * 点击显示申请类别
     *
     * @param view
     */
    public void clickType(View view) {
        // The popup gets the type TextView, the jw_type code table and this handler, and reports
        // the pick back as message 200.
        PopWindowUtil.popChoice(BusinessconsultActivity.this, businessconsult_type, HttpStringCodeTableUtil.jw_type, handler, 200);
    }

    /**
     * 提交申请
     *
     * @param view
     */
    public void result(View view) {
        // A tap that CheckClickTime rejects does nothing.
        if (!CheckClickTime.getInstence().check()) {
            return;
        }
        // getBean copies only the text fields. The type is set only by the what 200 branch.
        getBean();
        // Validation errors come back as exception messages. A form without a type shows the toast
        // "请选择类别" and nothing is sent.
        try {
            check();
        } catch (Exception e) {
            ToastShow.showShort(BusinessconsultActivity.this, e.getMessage());
            return;
        }
        // A new LoadingUtil is started for each submit; the reply branches finish it with success
        // text or the error message.
        loadingUtil = new LoadingUtil(BusinessconsultActivity.this);
        loadingUtil.start();
        app.HTTP.submitConsulting(handler, consultBean);
    }

    /**
     * Reads the fields afresh at each submit, so edits made between attempts are sent.
     */
    private void getBean() {
        consultBean.setMailbox(businessconsult_emil.getText().toString());
        consultBean.setPhone(businessconsult_phone.getText().toString());
        consultBean.setQq(businessconsult_QQ.getText().toString());
        consultBean.setTitle(businessconsult_title.getText().toString());
        consultBean.setContent(remark.getText().toString());
    }

    /**
     * 检测是否已选择类别
     *
     * @throws Exception
     */
    private void check() throws Exception {
        // Null and empty both count as no type. Null is what a failed pick in case 200 leaves.
        if (consultBean.getType() == null || consultBean.getType().length() == 0) {
            throw new Exception("请选择类别");
        }
    }

    private void addHandler() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A submit reply that comes after the screen was left (onDestroy) is dropped.
                if (loadingUtil == null && msg.what != 200) return;
                switch (msg.what) {
                    case 0://方法成功执行
                        // JsonToCheck decides success; otherwise JsonToCheck_String supplies the
                        // message shown.
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            loadingUtil.successFinish("操作成功！");
                        } else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        break;
                    case HttpStringUtil.ERROR://方法失败执行
                        // Error replies carry their message text directly in msg.obj.
                        loadingUtil.error((String) msg.obj);
                        break;
                    case 200:
                        // A parsed choice stores its type code. When nothing can be parsed the
                        // shown text and the type are cleared.
                        ChoiceApplyTypeBean temp = FastJsonUtil.JsonToChoiceApplyTypeBean((String) msg.obj);
                        if (temp != null) {
                            consultBean.setType(temp.getTypecode());
                        } else {
                            businessconsult_type.setText("");
                            consultBean.setType(null);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        loadingUtil = null;
        super.onDestroy();
    }
}
