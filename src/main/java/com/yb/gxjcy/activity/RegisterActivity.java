/*
 * Collects a phone number, an email and a password typed twice, checks them locally, and sends a
 * registration request. result() runs check(), whose first thrown message becomes a toast. It then
 * starts a LoadingUtil and sends the request with handler as the reply target. On success the
 * phone is saved as the login name with a blank password and the screen finishes through
 * successFinish; success and both failure paths clear the password fields.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.ConsultBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.CheckClickTime;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.PhoneUtil;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

public class RegisterActivity extends BaseActivity implements BarInterface {
   EditText phone_edit,emil_edit,password_f,password_s;
    ConsultBean consultBean;
    LoadingUtil loadingUtil;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar("用户注册", "", View.GONE, null);
    }
    @Override
    protected void findView() {
        consultBean=new ConsultBean();
        addHandler();
        phone_edit=(EditText)findViewById(R.id.phone_edit);
        emil_edit=(EditText)findViewById(R.id.emil_edit);
        password_f=(EditText)findViewById(R.id.password_f);
        password_s=(EditText)findViewById(R.id.password_s);
        super.findView();
    }
    /**
     * Returns at once when CheckClickTime.getInstence().check() is false.
     */
    public void result(View v){
        if(!CheckClickTime.getInstence().check())
            return;
        try {
            check();
        }catch (Exception e){
            ToastShow.showShort(this,e.getMessage());
            return;

        }
        // A new LoadingUtil for each submission. Being non-null is also what lets handler act on
        // the reply.
        loadingUtil=new LoadingUtil(this);
        loadingUtil.start();
        app.HTTP.register(handler,phone_edit.getText().toString(),emil_edit.getText().toString(),password_f.getText().toString());

    }
    /**
     * The rules run in order and the first failure ends the check. For example, phone "123" passes
     * the non-empty test and then fails PhoneUtil.isMobileNO with "手机号格式不正确！".
     */
    private void check() throws Exception{
        if(phone_edit.getText().toString().length()==0){
            throw new Exception("请输入手机号！");
        }
        if(!PhoneUtil.isMobileNO(phone_edit.getText().toString())){
            throw new Exception("手机号格式不正确！");
        }
        // The email is checked only for being non-empty, not for its format.
        if(emil_edit.getText().toString().length()==0){
            throw new Exception("请输入电子邮箱！");
        }
        if(password_f.getText().toString().length()==0){
            throw new Exception("请输入密码！");
        }
        // An empty confirmation is reported as a mismatch even when the first password is filled
        // in.
        if(password_s.getText().toString().length()==0||!password_f.getText().toString().equals(password_s.getText().toString())){
            throw new Exception("两次输入密码不一致！");
        }
    }

    private void clear(){
         password_f.setText("");
        password_s.setText("");
    }

    private void addHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops replies while loadingUtil is null, which is the case before the first
                // submission and after onDestroy.
                if (loadingUtil == null) return;// 页面已关闭
                switch (msg.what){
                    case 0:
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            // Reads the phone field at reply time, not at the time the request was
                            // sent.
                            ShardPreferencesTool.saveshare(app.activity, MString.getInstence().login_username, phone_edit.getText().toString());
                            ShardPreferencesTool.saveshare(app.activity, MString.getInstence().login_userpsw, "");// 密码不保存在本机
                            clear();
                            loadingUtil.successFinish("注册成功！");
                        }else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                            clear();
                        }
                        break;
                    case HttpStringUtil.ERROR:
                            clear();
                        loadingUtil.error((String)msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy() so that any reply arriving later is ignored by the
        // handler.
        loadingUtil =null;
        super.onDestroy();
    }
}
