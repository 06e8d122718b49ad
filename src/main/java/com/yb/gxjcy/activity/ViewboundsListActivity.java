/*
 * Shows the images of one article as a swipeable pager with a "current/total" counter. The article
 * id and title come from the launching intent. findView wires the pager and sends a request whose
 * reply arrives on adinfoListHandler as message 0 carrying the raw string. Message 0 parses that
 * string into list, one entry per image path, then posts message 1, which builds one inflated page
 * per entry through addCarouselItem and reports success. Tapping a page opens that image in
 * ShowBigImageActivity. list, views and the pager are shared by the handler, the adapter and the
 * page listener, all on the main thread.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.AdInfoBean;
import com.yb.gxjcy.bean.ArticleBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.myslider.MyBaseSliderView;
import com.yb.gxjcy.customui.myslider.MySliderView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面浏览轮播控件
 */
public class ViewboundsListActivity extends BaseActivity implements BarInterface {
    ViewPager sliderLayout;
    Handler adinfoListHandler;
    List<AdInfoBean> list;//轮播广告列表
    LoadingUtil loadingUtil;
    BarPanel barpanel;
    /**
     * Article id read from the intent's Type extra and sent with the image-list request, so setBar
     * must run before getAdvertisementList.
     */
    String id = "";
    /**
     * Inflated pages in list order; the pager adapter reads this list live for both its count and
     * its pages.
     */
    List<View> views;
    TextView page_num;//当前页/总页数

    @Override
    public void setBar() {
        // getExtras() is used without a null check, so the launching intent must carry extras
        // including a title, or this line or title.length() fails.
        id = getIntent().getExtras().getString(MString.getInstence().Type);
        String title = getIntent().getExtras().getString(MString.getInstence().Title);
        barpanel = (BarPanel) findViewById(R.id.barpanel);
        // Titles longer than 12 characters are cut to their first 12 plus "...", so a 15-character
        // title shows as 12 characters and an ellipsis.
        if (title.length() > 12) {
            barpanel.setBar(title.substring(0, 12) + "...", "", View.GONE, null);
        } else {
            barpanel.setBar(title, "", View.GONE, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewboundslist);
        // setBar runs first because the request sent from findView uses the id that setBar reads.
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        // The handler must exist before getAdvertisementList passes it to the HTTP call.
        addAdInfoListHandler();
        sliderLayout = (ViewPager) findViewById(R.id.view_slider);
        page_num = (TextView) findViewById(R.id.page_num);
        sliderLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so selecting the third of five pages shows "3/5"; with
                // no entries the counter is hidden.
                if (list != null && list.size() > 0) {
                    page_num.setVisibility(View.VISIBLE);
                    page_num.setText((position + 1) + "/" + list.size());
                } else {
                    page_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        super.findView();
        getAdvertisementList();
    }

    /**
     * Rebuilds every page from list and installs a fresh adapter. The counter is set to "1/n" here
     * because the page listener is not called for the first page shown. With an empty list it
     * returns after clearing views, before any adapter is set.
     */
    private void addCarouselItem(List<AdInfoBean> list) {
        page_num.setText("1/" + list.size());
        if (views == null) {
            views = new ArrayList<>();
        }
        views.clear();
        // Each page shows one image, and its click listener carries that entry so a tap can open
        // it at full size.
        for (final AdInfoBean home:list) {
            View v = LayoutInflater.from(this).inflate(R.layout.slider_style2_item, null);
            SimpleDraweeView daimajia_slider_image = (SimpleDraweeView) v.findViewById(R.id.daimajia_slider_image);
            daimajia_slider_image.setImageURI(UriUtil.getUri(home.getPic()));
            v.setOnClickListener(new MClickListener(home, null,
                0) {
                @Override
                public void onClick(View view,
                                    Object bean,
                                    Object holldler,
                                    int position) {
                    final AdInfoBean home = (AdInfoBean) bean;
                    Bundle bundle = new Bundle();
                    // The image's path goes under MString.PATH, and the activity held in MyApp is
                    // used as the launching context.
                    bundle.putString(MString.PATH, UriUtil.getUriPath(home.getPic()));
                    IntentToActivity.intent(MyApp.getApp().activity, ShowBigImageActivity.class, bundle);
                }
            });
            views.add(v);
        }
        if (views.size() == 0) {

            return;
        }
        // The adapter keeps no pages of its own: instantiateItem attaches the prebuilt view at
        // that index and returns it as the key, isViewFromObject matches by identity, and
        // destroyItem detaches the view again.
        sliderLayout.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup view, int position, Object object) {
                view.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup view, int position) {
                view.addView(views.get(position));
                return views.get(position);
            }

        });
        // Starts on the first page to match the "1/n" text set above.
        sliderLayout.setCurrentItem(0);
    }


    /**
     * Fills a MySliderView, creating one when null is passed, with the entry's name, image, link
     * and fallback image, scaled to fit and without a title; its click listener has an empty body.
     */
    private MySliderView getMyTextSliderView(AdInfoBean bean, MySliderView textSliderView) {
        if (textSliderView == null) {
            textSliderView = new MySliderView(this);
        }
        String title = bean.getName();
        String imageUrl = bean.getPic();
        String outUrl = bean.getUrl();
        textSliderView
            .description(title)
            .setHasTitle(false)
            .image(imageUrl)
            .outUrl(outUrl)
            .error(R.mipmap.face)
            .setScaleType(BaseSliderView.ScaleType.Fit)
            .setOnSliderClickListener(new MyBaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(MyBaseSliderView slider) {
                }
            });

        return textSliderView;
    }

    /**
     * 获取广告列表
     */
    private void getAdvertisementList() {
        // The loading indicator is created once and reused; the reply handler later calls success
        // or error on it.
        if (loadingUtil == null)
            loadingUtil = new LoadingUtil(this);
        loadingUtil.start("获取数据中...");
        // The reply is delivered asynchronously to adinfoListHandler.
        app.HTTP.getSysArticleImgSrcList(adinfoListHandler, id);
    }

    /**
     * 获取轮播列表
     **/
    private void addAdInfoListHandler() {
        // Message 0 carries the raw reply string, 1 means list is ready to render, and
        // HttpStringUtil.ERROR carries an error text. Each branch creates list if needed because
        // any of them may arrive first.
        adinfoListHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (list == null)
                            list = new ArrayList<>();
                        // An empty list hides the pager and counter, but addCarouselItem still
                        // runs so views is cleared.
                        if (list.size() == 0) {
                            sliderLayout.setVisibility(View.GONE);
                            page_num.setVisibility(View.GONE);
                        } else {
                            page_num.setVisibility(View.VISIBLE);
                        }
                        addCarouselItem(list);
                        loadingUtil.success("数据获取成功！");
                        break;
                    case HttpStringUtil.ERROR:
                        if (list == null)
                            list = new ArrayList<>();
                        // On error an earlier non-empty list stays on screen; only an empty one
                        // hides the pager.
                        if (list.size() == 0)
                            sliderLayout.setVisibility(View.GONE);
                        loadingUtil.error((String) msg.obj);
                        break;
                    case 0:
                        if (list == null)
                            list = new ArrayList<>();
                        // Cleared before parsing, so a reply without images leaves an empty list.
                        list.clear();
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            ArticleBean articleBean = FastJsonUtil.JsonToGetArticleBean((String) msg.obj);
                            if (articleBean != null && articleBean.getImgSrcList() != null && articleBean.getImgSrcList().length > 0) {
                                for (String s : articleBean.getImgSrcList()) {
                                    AdInfoBean infoBean = new AdInfoBean();
                                    // Relative paths are made absolute with
                                    // HttpStringUtil.HeadSpeech: "upload/a.jpg" gets a "/" between
                                    // prefix and path, "/upload/a.jpg" is appended directly, and
                                    // any other string, such as a full URL, is kept unchanged.
                                    if (s.startsWith("upload"))
                                        infoBean.setPic(HttpStringUtil.HeadSpeech
                                            + "/" + s);
                                    else if (s.startsWith("/upload"))
                                        infoBean.setPic(HttpStringUtil.HeadSpeech
                                            + s);
                                    else
                                        infoBean.setPic(s);
                                    list.add(infoBean);
                                }
                            }
                            // Rendering goes through message 1, which also runs when no images
                            // were found and then shows the empty state.
                            adinfoListHandler.sendEmptyMessage(1);
                        } else {
                            // On a reply that fails the JSON check, its message is shown as the
                            // error. The just-cleared list is then rendered, which hides the slider
                            // and counter.
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                            if (list == null)
                                list = new ArrayList<>();
                            if (list.size() == 0) {
                                sliderLayout.setVisibility(View.GONE);
                                page_num.setVisibility(View.GONE);
                            } else {
                                page_num.setVisibility(View.VISIBLE);
                            }
                            addCarouselItem(list);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // views is still null if no reply was ever rendered; the resulting exception is swallowed
        // so super.onDestroy always runs.
        try {
            sliderLayout.removeAllViews();
            views.clear();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
