/*
 * Reads the width in pixels of the activity's default display.
 */
package com.yb.gxjcy.utils.currency;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Util {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
