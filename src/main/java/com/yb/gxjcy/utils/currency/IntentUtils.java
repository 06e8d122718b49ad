/*
 * Opens the system gallery to pick an image, or the system picker for any openable file, with the
 * result delivered to the given request code.
 */
package com.yb.gxjcy.utils.currency;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 打开系统相册 / 文件选择，结果在 onActivityResult 的 data.getData()
 */
public class IntentUtils {

    public static void openSystemGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSystemFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed; CATEGORY_OPENABLE limits the choices to items that can be
        // opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
