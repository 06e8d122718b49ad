/*
 * Builds paths under a gxjcy folder on external storage and creates the folder when it is missing.
 */
package com.yb.gxjcy.utils.camerautil;

import android.os.Environment;

import java.io.File;

/**
 * 本应用在存储卡上的文件夹（下载文件、压缩后的图片）
 */
public class ClipPathUtil {

    /**
     * Ends in "/", callers append the file name directly.
     */
    public static String getAPPPath() {
        String path = Environment.getExternalStorageDirectory() + "/gxjcy/";
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * 新图片路径
     */
    public static String getPathForImage() {
        // Names come from the current time in milliseconds, so two calls in the same millisecond
        // give the same path.
        return getAPPPath() + System.currentTimeMillis() + ".jpg";
    }
}
