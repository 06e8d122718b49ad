/*
 * Shows the procuratorate section: an ad carousel loaded from the server and six tiles that open
 * further pages through ListenerMethod. findView creates adinfoListHandler and then requests the
 * ad list. A what 0 reply is parsed into list, and a queued what 1 message renders it through
 * addCarouselItem. addCarouselItem reuses, appends or removes slider views so that views stays
 * index-aligned with the slides in sliderLayout, and it hides the carousel when the list is empty.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.AdInfoBean;
import com.yb.gxjcy.customui.myslider.MyBaseSliderView;
import com.yb.gxjcy.customui.myslider.MyTextSliderView;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProcuratorateActivity extends BaseActivity {
    SliderLayout sliderLayout;
    /**
     * Mirrors the slides in sliderLayout by index; every add or remove must be applied to both.
     */
    List<MyTextSliderView> views=new ArrayList<>();
    LoadingUtil loadingUtil;
    /**
     * The most recent ad list. It stays null until the first reply and is cleared on each what 0
     * reply.
     */
    List<AdInfoBean> list;
    Handler adinfoListHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procuratorate);
        findView();
    }
    public void back(View v) {
        onBackPressed();
    }
    @Override
    protected void findView() {
        sliderLayout=(SliderLayout)findViewById(R.id.view_slider);
        // The handler must exist before the request, because the field's value is passed at call
        // time; otherwise null would be passed.
        addAdInfoListHandler();
        getAdvertisementList();
        super.findView();
    }

    @Override
    protected void initialization() {
        super.initialization();


    }

    /**
     * Brings the carousel in line with cars: it removes surplus views from the end, updates
     * existing views in place, appends new ones, and then sets the indicator, visibility and
     * starting position.
     */
    private void addCarouselItem(List<AdInfoBean> cars){
        MyLog.I(MyApp.getLog()+" 更新=="+cars.size()+" views="+views.size());
        if(cars.size()<views.size()){
            List<Integer> removeIndexes=new ArrayList<>();
            //从后往前移除，避免下标错位
            for(int i=views.size()-1;i>=cars.size();i--){
                removeIndexes.add(i);
            }
            if(removeIndexes.size()>0){
                for(int position : removeIndexes){
                    MyLog.I(MyApp.getLog()+" views移除=="+position);

                    // position is an int, so List.remove(int) removes by index rather than by
                    // object.
                    views.remove(position);
                    sliderLayout.removeSliderAt(position);
                }
            }
        }

        int j = 0;
        // Stays true only when no existing view was reused, meaning the slider started empty. This
        // controls the jump to position 0 below.
        boolean init=true;
        MyLog.I(MyApp.getLog()+" views="+views.size());
        // Example: 2 views and 4 ads update views 0 and 1 in place, then create and add slides 2
        // and 3.
        for(AdInfoBean car : cars){
            if(j<views.size()){
                init=false;
                MyLog.I(MyApp.getLog()+" update=="+j);
                MyTextSliderView textSliderView = getMyTextSliderView(car, views.get(j));
                textSliderView.update();
            }else{
                MyLog.I(MyApp.getLog()+" 加载=="+j);

                MyTextSliderView textSliderView = getMyTextSliderView(car, null);
                views.add(textSliderView);
                sliderLayout.addSlider(textSliderView);
            }
            j++;

        }

        // Advances the slider once per ad.
        for(AdInfoBean car : cars){
            sliderLayout.moveNextPosition();
        }
        if(cars.size()>0){
            MyLog.I(MyApp.getLog()+" 完成=="+cars.size());
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            // A single ad gets no page indicator.
            if(cars.size()==1){
                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }else{
                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);

            }
            sliderLayout.stopAutoCycle();
            // Jumps to the first slide only on the first fill, so a refresh does not reset the
            // position.
            if(init)
                sliderLayout.setCurrentPosition(0);
            sliderLayout.setVisibility(View.VISIBLE);
        }else{
            MyLog.I(MyApp.getLog()+" 隐藏==");

            sliderLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the given view, or a new one when it is null, with the ad's title, image and link.
     * R.mipmap.face is the error image.
     */
    private MyTextSliderView getMyTextSliderView(AdInfoBean car, MyTextSliderView textSliderView){
        if(textSliderView==null ){
            textSliderView = new MyTextSliderView(this);
        }
        String idStr = car.getId()+"";
        String title=car.getName();
        String imageUrl=car.getPic();

        final String outUrl=car.getUrl();
        textSliderView
                .description(title)
                .setHasTitle(true)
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
     * Each tile's tag must be a String from "1" to "6". A null tag throws in the string switch,
     * and any other value does nothing.
     */
    public void itemClick(View v){
        switch ((String)v.getTag()){
            case "1":
                ListenerMethod.founction_ariticleList("1003","最新动态");
                break;
            case "2":
                ListenerMethod.founction_ariticleList("1004","检察调研");

                break;
            case "3":
                ListenerMethod.founction_ariticle("1014","院情介绍");
                break;

            case "4":
                ListenerMethod.founction_mechanismfunction();

                break;
            case "5":
                ListenerMethod.founction_ariticleList("1005","典型案例");

                break;
            case "6":
                ListenerMethod.founction_imageview();

                break;
        }
    }
    /**
     * A single LoadingUtil is created on first use and reused for later requests.
     */
    private  void getAdvertisementList(){
        if(loadingUtil==null)
            loadingUtil=new LoadingUtil(this);
        app.HTTP.getAdInfoList(adinfoListHandler,"gxjc001");//获取轮播图
    }


    private void addAdInfoListHandler(){
        adinfoListHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        if(list==null){
                            list=new ArrayList<>();
                        }
                        if(list.size()==0){
                            sliderLayout.setVisibility(View.GONE);
                        }
                        addCarouselItem(list);
                        break;
                    // The previous list is kept and not re-rendered; the carousel is hidden only
                    // if that list is empty.
                    case HttpStringUtil.ERROR:
                        if(list==null){
                            list=new ArrayList<>();
                        }
                        if(list.size()==0){
                            sliderLayout.setVisibility(View.GONE);
                        }
                        loadingUtil.error((String)msg.obj);
                        break;
                    case 0:
                        if(list==null){
                            list=new ArrayList<>();
                        }
                        // Cleared before parsing, so a rejected or empty reply leaves an empty
                        // list and the what 1 render hides the carousel.
                        list.clear();
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            List<AdInfoBean> lb= FastJsonUtil.JsonToGetAdInfoList((String)msg.obj);
                            if(lb!=null&&lb.size()!=0)
                                list.addAll(lb);
                            loadingUtil.success("数据获取成功！");
                        }else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        // Rendering is always queued after what 0, whether or not the JSON passed
                        // the check.
                        adinfoListHandler.sendEmptyMessage(1);
                        break;
                }
            }
        };
    }

}
