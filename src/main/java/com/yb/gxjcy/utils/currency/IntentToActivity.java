/*
 * Launches an activity class from start with an explicit Intent. Overloads can add extras, flags
 * or a request code, or finish start after the launch.
 */
package com.yb.gxjcy.utils.currency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentToActivity {

    // 传递数据跳转
    public static void intent(Activity start, Class<? extends Activity> end, Bundle bundle) {
        Intent i = new Intent(start, end);
        i.putExtras(bundle);
        start.startActivity(i);
    }

    /**
     * finish runs after startActivity, so start leaves the back stack and pressing Back in the new
     * activity does not return to it.
     */
    public static void intentFinish(Activity start, Class<? extends Activity> end, Bundle bundle) {
        Intent i = new Intent(start, end);
        i.putExtras(bundle);
        start.startActivity(i);
        start.finish();
    }

    /**
     * 用于传递参数并返回结果的跳转intent
     *
     * @param start
     * @param end
     * @param bundle
     * @param CODE
     */
    public static void intentActivityForResult(Activity start, Class<? extends Activity> end,
            Bundle bundle, int CODE) {
        Intent i = new Intent(start, end);
        i.putExtras(bundle);
        // The result comes back to start's onActivityResult with CODE as the request code, which
        // lets start tell several pending launches apart.
        start.startActivityForResult(i, CODE);
    }

    // 直接跳转
    public static void intent(Activity start, Class<? extends Activity> end) {
        Intent i = new Intent(start, end);
        start.startActivity(i);
    }

    public static void intentFinish(Activity start, Class<? extends Activity> end) {
        Intent i = new Intent(start, end);
        start.startActivity(i);
        start.finish();
    }

    // 传递flag
    public static void intent(Activity start, Class<? extends Activity> end, int flags) {
        Intent i = new Intent(start, end);
        // setFlags replaces any flags the intent already had instead of adding to them.
        i.setFlags(flags);
        start.startActivity(i);
    }

    //传递数据和flag
    public static void intent(Activity start, Class<? extends Activity> end, int flags, Bundle bundle) {
        Intent i = new Intent(start, end);
        i.putExtras(bundle);
        i.setFlags(flags);
        start.startActivity(i);
    }

}
