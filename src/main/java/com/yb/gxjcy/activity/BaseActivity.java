/*
 * Common base for screens. onCreate locks portrait, makes the status and navigation bars
 * translucent on KitKat and later, and registers the screen as MyApp.activity. onResume repeats
 * that registration so the shared activity follows the foreground screen. findView calls
 * initialization, so any views a subclass uses there must be bound before it calls
 * super.findView(). onSaveInstanceState writes the shared user info as JSON under "userInfo".
 */
package com.yb.gxjcy.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.yb.gxjcy.MyApp;

public class BaseActivity extends FragmentActivity {
    public MyApp app;
    public boolean checkLogin = true;

    /**
     * Other classes use app.activity as the context for toasts and preference writes.
     */
    void setActivity() {
        app.activity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLogin = true;
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        app = (MyApp) getApplication();
        setActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        setActivity();
        if (checkLogin) {
            checkLoginToLogin();
        }
        super.onResume();
    }

    private void checkLoginToLogin() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void findView() {
        initialization();
    }

    protected void initialization() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void addMore() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("userInfo", JSON.toJSONString(MyApp.getApp().userInfo));
        super.onSaveInstanceState(outState);
    }
}
