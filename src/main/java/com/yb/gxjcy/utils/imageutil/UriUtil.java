/*
 * Turns a path string into either a Uri (getUri) or a full path string (getUriPath), and both
 * methods use the same ordered checks. A path containing the local image head, the external
 * storage directory or an http form is kept as it is. Any other path is treated as relative and
 * gets HttpStringUtil.HeadSpeech plus a slash in front. A null or empty path gives null or "".
 */
package com.yb.gxjcy.utils.imageutil;

import android.net.Uri;
import android.os.Environment;

import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.io.File;

public class UriUtil {
	
	public static Uri getUri(String path) {
		if (path==null
				||path.length()==0) {
			return null;
		}
		if (path.contains(MString.getInstence().LOCALIMAGEHEAD)) {
			return Uri.parse(path);
		}
		// The checks use contains, not startsWith, so a marker anywhere in the string counts; only
		// this branch builds the Uri with fromFile instead of parse.
		if (path.contains(Environment.getExternalStorageDirectory()+"/")) {
			return Uri.fromFile(new File(path));
		}
		if (path.contains(HttpStringUtil.HeadSpeech)||path.contains("http")) {
			return Uri.parse(path);
		}
		// Example: "img/a.png" becomes HeadSpeech + "/img/a.png".
		return Uri.parse(HttpStringUtil.HeadSpeech+"/"+path);
	}
	
	public static String getUriPath(String path){
		if (path==null
				||path.length()==0) {
			return "";
		}
		if (path.contains(MString.getInstence().LOCALIMAGEHEAD)) {
			return path;
		}
		if (path.contains(Environment.getExternalStorageDirectory()+"/")) {
			return path;
		}
		if (path.contains(HttpStringUtil.HeadSpeech)||path.contains("http")) {
			return path;
		}
		return HttpStringUtil.HeadSpeech+"/"+path;
	}

}
