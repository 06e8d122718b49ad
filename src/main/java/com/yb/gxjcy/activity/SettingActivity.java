/*
 * Settings screen that shows the installed version name, a dot flagging an available update, a
 * manual update check and an about page. onResume passes the version stored under "newViersion" in
 * shared preferences (default "0.0.0") to UpdateUtil.check and shows or hides the dot to match.
 * The dot is therefore refreshed every time the screen comes back to the front.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.VersionUtil;
import com.yb.gxjcy.utils.selfupdate.UpdateUtil;

public class SettingActivity extends BaseActivity implements BarInterface {

    Handler checkVerisonHandler;
    TextView check_title_point;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setBar();
        findView();
    }

    @Override
    public void setBar() {

        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar("设置", "", View.GONE, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        String newViersion = ShardPreferencesTool.getshare(MyApp.getApp().activity, "newViersion", "0.0.0");
        // A true result from check makes the dot visible; otherwise it is hidden.
        if (UpdateUtil.getInstence().check(newViersion)) {
            findViewById(R.id.setting_dot).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.setting_dot).setVisibility(View.GONE);
        }
    }

    @Override
    protected void findView() {
        super.findView();
        TextView version_code = (TextView) findViewById(R.id.version_code);
        check_title_point = (TextView) findViewById(R.id.check_title_point);
        // The label shows the version name reported by VersionUtil for the current activity.
        version_code.setText(VersionUtil.getVersionName(MyApp.getApp().activity));
    }

    @Override
    protected void initialization() {
        super.initialization();
    }

    /**
     * 检查更新
     * @param v
     */
    public void Check(View v) {

        // Starts the update check through UpdateUtil on demand.
        UpdateUtil.getInstence().checkUpdate();

    }


    /**
     * 关于我们
     */
    public void About(View v) {
        ListenerMethod.founction_ariticle("1018", "关于我们");
    }


}
