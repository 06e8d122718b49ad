package com.yb.gxjcy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.gxjcy.customui.barstyle.IcButton;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: Robolectric hosts the app (TestMyApp starts the stand-in backend and points the app at
 * it), the launcher activity of the manifest opens and its home screen is printed.
 */
public class Start extends AppTest {
    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        waitFor(() -> !ShardPreferencesTool.getshare(app, HttpStringCodeTableUtil.jw_type, "").isEmpty());
        System.out.println("Started " + home.getClass().getSimpleName() + " (" + app.getString(R.string.app_name) + ")");
        System.out.println("Code tables from the backend: " + ShardPreferencesTool.getshare(app, HttpStringCodeTableUtil.jw_type, ""));
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.scroll_item)).getChildAt(0);
        for (int p = 0; p < pages.getChildCount(); p++) {
            StringBuilder line = new StringBuilder("Page " + (p + 1) + ":");
            names((ViewGroup) pages.getChildAt(p), line);
            System.out.println(line);
        }
    }

    private static void names(ViewGroup group, StringBuilder line) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof IcButton && v.getVisibility() == View.VISIBLE)
                line.append("  [").append(((TextView) v.findViewById(R.id.button_name)).getText().toString().replace('\n', ' ')).append("]");
            else if (v instanceof ViewGroup)
                names((ViewGroup) v, line);
        }
    }
}
