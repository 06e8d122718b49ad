/*
 * Builds the home screen as two horizontally scrolled pages of icon buttons. Each page is a row of
 * columns, and each column holds a top and a bottom button whose image, label and click handler
 * come from a HomeItemBean. onCreate inflates the layout, builds the pages through findView and
 * then starts the UpdateUtil update check, while onResume shows or hides a dot based on the stored
 * version string. Scroll events and the arrow handlers keep one of the two arrows visible at a
 * time, and back presses go through a two-press exit.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.HomeItemBean;
import com.yb.gxjcy.bean.HomeScrollBean;
import com.yb.gxjcy.customui.barstyle.IcButton;
import com.yb.gxjcy.customui.ui_scrollview.ObservableScrollView;
import com.yb.gxjcy.customui.ui_scrollview.PageScrollView;
import com.yb.gxjcy.interfaces.ScrollViewListener;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.listeners.ListenerSet;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.currency.Util;
import com.yb.gxjcy.utils.selfupdate.UpdateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    PageScrollView scrollView;
    SimpleDraweeView arrow_left;
    SimpleDraweeView arrow_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        findView();
        UpdateUtil.getInstence().checkUpdate(1);
    }

    @Override
    protected void findView() {
        // The pages are filled before the base class findView runs.
        findHomepage();
        super.findView();
    }

    @Override
    protected void onResume() {
        // Reads the version stored under "newViersion", falling back to "0.0.0" when nothing is
        // saved; the dot is shown only when UpdateUtil.check accepts that string, and is hidden
        // otherwise.
        String viersion = ShardPreferencesTool.getshare(MyApp.getApp().activity, "newViersion", "0.0.0");
        if (UpdateUtil.getInstence().check(viersion))
            findViewById(R.id.homeDot).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.homeDot).setVisibility(View.GONE);
        super.onResume();
    }

    private void findHomepage() {
        scrollView = (PageScrollView) findViewById(R.id.scroll_item);
        arrow_left = (SimpleDraweeView) findViewById(R.id.arrow_left);
        arrow_right = (SimpleDraweeView) findViewById(R.id.arrow_right);
        // Each HomeScrollBean is one column, and a null item leaves its button invisible. The
        // first page gets four columns and the second gets five, the last of which has no buttons
        // but still takes a quarter of the screen as a blank column.
        List<HomeScrollBean> mImgIds1 = new ArrayList<HomeScrollBean>();
        List<HomeScrollBean> mImgIds2 = new ArrayList<HomeScrollBean>();
        mImgIds1.add(new HomeScrollBean(new HomeItemBean(R.mipmap.ic_weijian, "成都未检", ListenerSet.founction_social_investigation), new HomeItemBean(R.mipmap.h06, "知识产权\n双报平台", ListenerSet.founction_reporting_platform)));
        mImgIds1.add(new HomeScrollBean(new HomeItemBean(R.mipmap.h01, "检务咨询", ListenerSet.founction_businessconsulting), new HomeItemBean(R.mipmap.h06, "公诉出庭", ListenerSet.founction_publicprosecutionincourt)));
        mImgIds1.add(new HomeScrollBean(new HomeItemBean(R.mipmap.h04, "律师预约", ListenerSet.founction_lawyerappointment), new HomeItemBean(R.mipmap.h07, "人大代联", ListenerSet.founction_nationalpeoplescongress)));
        mImgIds1.add(new HomeScrollBean(new HomeItemBean(R.mipmap.h03, "检视界", ListenerSet.founction_viewbounds), new HomeItemBean(R.mipmap.h08, "检务公开", ListenerSet.founction_theopennessofprocuratorialwork)));
        mImgIds2.add(new HomeScrollBean(new HomeItemBean(R.mipmap.h02, "违纪举报", ListenerSet.founction_complaint), new HomeItemBean(R.mipmap.h10, "权威发布", ListenerSet.founction_authoritativerelease)));
        mImgIds2.add(new HomeScrollBean(new HomeItemBean(R.mipmap.h09, "法律法规", ListenerSet.founction_lawsandregulations), null));
        mImgIds2.add(new HomeScrollBean(new HomeItemBean(R.mipmap.h11, "投票", ListenerSet.founction_send), null));
        mImgIds2.add(new HomeScrollBean(new HomeItemBean(R.mipmap.ic_intellectual, "知识产权", ListenerSet.founction_intellectualpropertyright), null));
        mImgIds2.add(new HomeScrollBean(null, null));
        // Each page is a horizontal LinearLayout that fills its parent; setLinearLayout appends
        // one inflated column per bean before the page is added to the PageScrollView.
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        setLinearLayout(mImgIds1, layout);
        scrollView.addPage(layout);
        LinearLayout layout2 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout2.setLayoutParams(layoutParams);
        layout2.setLayoutParams(layoutParams2);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        setLinearLayout(mImgIds2, layout2);
        scrollView.addPage(layout2);


          /*滑动监听器*/
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onScrollChanged(PageScrollView scrollView, int x, int y, int oldx, int oldy) {
                MyLog.I(MyApp.getLog() + "滑动 x=" + x + "y=" + y + "oldx=" + oldx + " oldy=" + oldy);
                if (x > oldx) {
                    arrow_left.setVisibility(View.VISIBLE);
                    arrow_right.setVisibility(View.GONE);
                } else {
                    arrow_left.setVisibility(View.GONE);
                    arrow_right.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setLinearLayout(List<HomeScrollBean> mImgIds, LinearLayout mGallery) {
        for (int i = 0; i < mImgIds.size(); i++) {
            // Each column is inflated against mGallery but not attached, then added explicitly
            // with addView after its width is set.
            View view = LayoutInflater.from(this).inflate(R.layout.horizontalscroll_item, mGallery, false);
            IcButton top = (IcButton) view.findViewById(R.id.top);
            IcButton bottom = (IcButton) view.findViewById(R.id.bottom);
            RelativeLayout icbutton_item = (RelativeLayout) view.findViewById(R.id.icbutton_item);
            setButton(top, mImgIds.get(i).getTop());
            // Only the first column of a page, and only when its top item is named "成都未检", also
            // gets setButtonName with that name in addition to setButton_name. On these pages that
            // is just the first column of page one.
            if (i == 0) {
                if (mImgIds.get(i).getTop().getName().equals("成都未检")) {
                    top.setButtonName(mImgIds.get(i).getTop().getName());
                }
            }
            setButton(bottom, mImgIds.get(i).getBottom());
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) icbutton_item.getLayoutParams(); //取控件当前的布局参数
            // For example, a 1080 px wide screen gives 270 px per column, so four columns fill one
            // screen width.
            linearParams.width = Util.getScreenWidth(this) / 4;// 控件的宽设为屏幕宽度的四分之一
            icbutton_item.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            mGallery.addView(view);
        }
    }

    private void setButton(IcButton button, HomeItemBean item) {
        // A null item is hidden with INVISIBLE rather than GONE, so the button keeps its slot in
        // the column.
        if (item == null)
            button.setVisibility(View.INVISIBLE);
        else {
            button.setButton_image(item.getImage());
            button.setButton_name(item.getName());
            button.setClickItem(item.getListener());
        }
    }

    @Override
    protected void initialization() {
        super.initialization();
    }

    public void function(View v) {
        ListenerMethod.founction_procuratorate();
    }

    public void setting(View v) {
        ListenerMethod.founction_mine();
    }

    /**
     * Jumps to the right end of the pages and leaves only the left arrow showing; arrowl mirrors
     * this for the left end.
     */
    public void arrowr(View v) {
        arrow_left.setVisibility(View.VISIBLE);
        arrow_right.setVisibility(View.GONE);
        scrollView.fullScroll(ScrollView.FOCUS_RIGHT);
    }

    public void arrowl(View v) {
        arrow_left.setVisibility(View.GONE);
        arrow_right.setVisibility(View.VISIBLE);
        scrollView.fullScroll(ScrollView.FOCUS_LEFT);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // A press more than 2000 ms after the recorded time shows the hint and records the current
        // time; a press within that window finishes the activity. For example, presses at 10000
        // and 11500 ms finish it, while a second press at 12500 ms shows the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastShow.showShort(HomePageActivity.this, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
