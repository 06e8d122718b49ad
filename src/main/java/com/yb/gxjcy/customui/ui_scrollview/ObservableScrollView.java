/*
 * A ScrollView subclass built from XML attributes that adds no behaviour of its own in this code.
 */
package com.yb.gxjcy.customui.ui_scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动的ScrollView（ScrollViewListener中的类型）
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
