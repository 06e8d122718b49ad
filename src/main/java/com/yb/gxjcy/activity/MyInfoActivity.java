/*
 * Profile screen showing the avatar, name, role badges and function list for app.userInfo. update
 * runs from initialization and from each onResume, so changes made elsewhere to userInfo, such as
 * after login or editing, appear when the screen returns. A non-empty OpenIdent counts as logged
 * in, and that state chooses the name text, the roles and what an avatar tap opens. The function
 * list is rebuilt from the user's post on every update.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.adapter.DrawerAdapter;
import com.yb.gxjcy.beanlistitem.DrawerListBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.utils.DataUtil;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends BaseActivity implements BarInterface{
    SimpleDraweeView useravatar;
    TextView username;
    LinearLayout userposition;
    ListView userlist;
    DrawerAdapter adapter;
    List<DrawerListBean> drawList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar("","",View.GONE,null);
        // Both the bar panel and the title area are made transparent.
        RelativeLayout title_ln = (RelativeLayout)findViewById(R.id.title);
        barpanel.setBackgroundColor(getResources().getColor(R.color.transparent));
        title_ln.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void findView() {
        useravatar = (SimpleDraweeView) findViewById(R.id.useravatar);
        username = (TextView) findViewById(R.id.username);
        userposition = (LinearLayout) findViewById(R.id.userposition);
        userlist = (ListView) findViewById(R.id.userlist);
        // Roles are drawn once here and again by update whenever the user is logged in.
        addRoles(DataUtil.getUserRole(app.userInfo));
        super.findView();
    }

    @Override
    protected void onResume() {
        // update runs before super.onResume, so the views are refreshed before the base class's
        // resume handling.
        update();
        super.onResume();
    }

    /**
     * Existing badges are removed first, so repeated calls never stack duplicates. Each role gets
     * one inflated item with a 20-pixel left margin, and an empty list leaves the area blank.
     */
    private void addRoles(List<String> roles){
        userposition.removeAllViews();
        for(String u : roles){
            View view = LayoutInflater.from(this).inflate(R.layout.activity_person_item_role, null);
            TextView tv_roleName = (TextView) view.findViewById(R.id.tv_role);
            if(tv_roleName != null){
                tv_roleName.setText(u);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 20;
            userposition.addView(view,params);
        }
    }

    @Override
    protected void initialization() {
        super.initialization();
        update();
    }

    public void update(){
        useravatar.setImageURI(UriUtil.getUri(app.userInfo.getAvatar()));
        MyLog.I(MyApp.getLog()+"  avater="+UriUtil.getUri(app.userInfo.getAvatar()));
        // Logged in means OpenIdent is non-null and non-empty; otherwise the screen shows the
        // logged-out state.
        if(app.userInfo.getOpenIdent()!=null&&app.userInfo.getOpenIdent().length()!=0) {
            username.setText(app.userInfo.getAll_name());
            addRoles(DataUtil.getUserRole(app.userInfo));
            useravatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListenerMethod.founction_userinfoedit();
                }
            });
        }else{
            username.setText("未登录");
            useravatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListenerMethod.founction_login(5);
                }
            });
            // Logged-out users have their role badges cleared.
            userposition.removeAllViews();
        }
        // drawList is refilled in place so the adapter, which holds this same list, only needs
        // notifyDataSetChanged after the first build.
        if(drawList==null){
            drawList = new ArrayList<DrawerListBean>();
        }
        drawList.clear();
        drawList.addAll(DataUtil.getFunctions(app.userInfo.getPost()));
        if(adapter==null){
            adapter = new DrawerAdapter(this,drawList);
            userlist.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
}
