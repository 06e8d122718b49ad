/*
 * Placeholder screen that shows only the notopen layout under a bar titled 提示; unlike the other
 * screens, it never calls findView.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.view.View;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;

public class NotOpenActivity extends BaseActivity implements BarInterface {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notopen);
        setBar();
    }

    public void setBar() {
        ((BarPanel) this.findViewById(R.id.barpanel)).setBar("提示", "", View.GONE, null);
    }


}
