/*
 * Turns a picked Uri into a local file path where it can. File Uris give their own path. Document
 * Uris from external storage, downloads and the media providers are resolved from their document
 * id. Other content Uris are looked up through the _data column. Any case not covered returns
 * null.
 */
package com.yb.gxjcy.utils.currency;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 选择结果 Uri 转本地文件路径
 */
public class PhotoUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        // Document Uris are checked before the plain content scheme, because they also use the
        // content scheme.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // docId is "type:rest", e.g. "primary:DCIM/a.jpg" or "image:42"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped; other volumes fall through to the null below.
                if ("primary".equalsIgnoreCase(split[0]))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // "raw:/storage/.../Download/a.pdf"
                if ("raw".equals(split[0]))
                    return DocumentsContract.getDocumentId(uri).substring(4);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For the id "image:42", the images table is queried with _id=42.
                Uri contentUri = null;
                if ("image".equals(split[0]))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(split[0]))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(split[0]))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                if (contentUri != null)
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Download ids that are not raw, and unknown authorities, end here.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme()))
            return getDataColumn(context, uri, null, null);
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the _data column is requested, since it holds the file path.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } catch (Exception e) {
            // A failed query is logged and gives null, and the finally block closes the cursor in
            // every case.
            MyLog.I("PhotoUtils " + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
