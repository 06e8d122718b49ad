/*
 * Reads this app's own versionName and versionCode from the package manager. When the lookup fails
 * it logs the error and returns "" or 0.
 */
package com.yb.gxjcy.utils.currency;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装的版本（清单里的 versionName / versionCode）
 */
public class VersionUtil {

    public static String getVersionName(Activity activity) {
        try {
            return getInfo(activity).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.E("VersionUtil " + e);
            return "";
        }
    }

    public static int getVersionCode(Activity activity) {
        try {
            return getInfo(activity).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.E("VersionUtil " + e);
            return 0;
        }
    }

    private static PackageInfo getInfo(Activity activity) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for basic package information only.
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
    }
}
