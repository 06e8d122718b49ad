/*
 * Starts the system camera so it writes to a fixed file on external storage, and shrinks images
 * into new JPEG files. The photo result goes to the current activity's onActivityResult.
 * saveToString then scales a file down by a power of two and writes it to a path taken from
 * ClipPathUtil.
 */
package com.yb.gxjcy.utils.camerautil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.MyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraUtil {

    /**
     * 拍照，照片写到 存储卡/TMP_PATH，由当前 activity 的 onActivityResult(requestCode) 读取
     */
    public static void openCamera(int requestCode) {
        // The same fixed path is used every time, so each capture overwrites the previous one.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + MString.getInstence().TMP_PATH);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Uses the activity MyApp currently holds, so the result arrives in that activity.
        MyApp.getApp().activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 压缩图片到新文件，返回新路径
     */
    public static String saveToString(String path) {
        return saveToString(path, ClipPathUtil.getPathForImage());
    }

    /**
     * Scales src down to at most 1280 px on the long side and writes it to dest as JPEG (quality
     * 80). A file that does not decode as an image is copied unchanged. Returns dest.
     */
    public static String saveToString(String src, String dest) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int size = 1;
        // Example: a 4000x3000 image gives 4000/1 and 4000/2 above 1280, then 4000/4 = 1000, so
        // inSampleSize is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / size > 1280)
            size *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        try {
            if (bitmap != null) {
                OutputStream out = new FileOutputStream(dest);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                bitmap.recycle();
            } else {
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dest);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0)
                    out.write(buffer, 0, len);
                in.close();
                out.close();
            }
        } catch (Exception e) {
            // Errors are only logged, and dest is still returned even if it was not fully written.
            MyLog.E("CameraUtil.saveToString " + e);
        }
        return dest;
    }
}
