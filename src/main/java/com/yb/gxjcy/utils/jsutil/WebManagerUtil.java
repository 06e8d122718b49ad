/*
 * Keeps a lazily created singleton list of activities in the order they were added, with index 0
 * being the web home page, and closes selected ones above a given point. Activities add and remove
 * themselves. finish removes an activity from the list before finishing it, and both loops walk a
 * copy so that these removals do not disturb the iteration.
 */
package com.yb.gxjcy.utils.jsutil;

import android.app.Activity;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页activity栈管理，第一个为网页首页
 */
public class WebManagerUtil {
    static WebManagerUtil instence;
    List<Activity> activityStack = new ArrayList<>();

    public static WebManagerUtil getAppManager() {
        if (instence == null) {
            instence = new WebManagerUtil();
        }
        return instence;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 返回首页：关闭首页之上的cls页面
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> temp = new ArrayList<>(activityStack);
        // The loop stops at i > 0, so index 0, the home page, stays open even if it is a cls
        // instance.
        for (int i = temp.size() - 1; i > 0; i--) {
            if (cls.isInstance(temp.get(i))) {
                finish(temp.get(i));
            }
        }
    }

    /**
     * 返回到指定页：关闭链接包含code的页面之上的cls页面，没有该页面时不关闭
     */
    public void finishActivity(String code, Class<?> cls) {
        List<Activity> temp = new ArrayList<>(activityStack);
        int index = -1;
        // Searches from the top, so the newest page whose url contains code becomes the target.
        for (int i = temp.size() - 1; i >= 0; i--) {
            Activity activity = temp.get(i);
            if (activity instanceof WebActivity && ((WebActivity) activity).http.contains(code)) {
                index = i;
                break;
            }
        }
        MyLog.I(MyApp.getLog() + "finishActivity code=" + code + " index=" + index);
        if (index < 0) {
            return;
        }
        // The target itself stays open. Example: with [home, A, B, C] and target A at index 1, C
        // and then B are closed if they are cls instances.
        for (int i = temp.size() - 1; i > index; i--) {
            if (cls.isInstance(temp.get(i))) {
                finish(temp.get(i));
            }
        }
    }

    private void finish(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }
}
