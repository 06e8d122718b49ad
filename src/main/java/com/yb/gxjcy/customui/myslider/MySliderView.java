/*
 * Slide that inflates slider_style2_item, fills its description from the base class, and hands the
 * root view and image view to bindEventAndShow, which sets up the click, title visibility and URL
 * image. update reapplies the same steps to the views kept from the last getView.
 */
package com.yb.gxjcy.customui.myslider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;

/**
 * This is a slider with a description TextView.
 */
public class MySliderView extends MyBaseSliderView {

    View v;
    SimpleDraweeView target;
    TextView description;

    public MySliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        v = LayoutInflater.from(getActivity()).inflate(R.layout.slider_style2_item,null);
        target = (SimpleDraweeView) v.findViewById(R.id.daimajia_slider_image);
        description = (TextView)v.findViewById(R.id.description);
        description.setText(getDescription());
        bindEventAndShow(v,target);
        return v;
    }
    /**
     * Needs getView to have run first, because it reuses the kept view, image and description
     * fields.
     */
    public void update(){
        description.setText(getDescription());
        bindEventAndShow(v,target);
    }

}
