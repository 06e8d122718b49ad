// Stand-in for the xUtils 2 library, written for this project: real HTTP through HttpURLConnection on
// a pool of 3 background threads; every callback is posted to the main looper. Nothing is cached.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    private int soTimeout = 15000;

    public HttpUtils() {
    }

    public void configCurrentHttpCacheExpiry(long currRequestExpiry) {
        // nothing is cached, so there is nothing to expire
    }

    public void configSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final int timeout = soTimeout;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        POOL.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = open(url, method.name(), timeout);
                if (params != null)
                    params.writeTo(conn);
                int status = conn.getResponseCode();
                if (status >= 300) {
                    fail(main, callBack, status, conn.getResponseMessage());
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = conn.getInputStream();
                // The reply body is copied without any call to onLoading, so callers get no
                // progress reports here, unlike xUtils, which reports download progress through
                // that callback.
                copy(in, body);
                in.close();
                final String text = new String(body.toByteArray(), charset(conn.getContentType()));
                main.post(() -> callBack.onSuccess(new ResponseInfo<String>(text)));
            } catch (IOException e) {
                fail(main, callBack, e);
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        });
    }

    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
                         final RequestCallBack<File> callBack) {
        final int timeout = soTimeout;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        POOL.execute(() -> {
            HttpURLConnection conn = null;
            try {
                File file = new File(target);
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.exists())
                    parent.mkdirs();
                long have = autoResume && file.exists() ? file.length() : 0;
                conn = open(url, "GET", timeout);
                if (have > 0)
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                int status = conn.getResponseCode();
                if (status >= 300) {
                    fail(main, callBack, status, conn.getResponseMessage());
                    return;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file, status == 206);
                // The file is written without any call to onLoading, so a download reports no
                // progress in this stub, whereas xUtils reports it through onLoading with
                // isUploading false.
                copy(in, out);
                out.close();
                in.close();
                File result = file;
                String disposition = conn.getHeaderField("Content-Disposition");
                if (autoRename && disposition != null && disposition.contains("filename=")) {
                    String name = disposition.substring(disposition.indexOf("filename=") + 9).split(";")[0].trim();
                    name = name.replace("\"", "");
                    File renamed = new File(parent, name);
                    if (name.length() > 0 && file.renameTo(renamed))
                        result = renamed;
                }
                final File done = result;
                main.post(() -> callBack.onSuccess(new ResponseInfo<File>(done)));
            } catch (IOException e) {
                fail(main, callBack, e);
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        });
    }

    private static HttpURLConnection open(String url, String method, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setUseCaches(false);
        conn.setInstanceFollowRedirects(true);
        return conn;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1)
            out.write(buf, 0, n);
    }

    private static Charset charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static <T> void fail(Handler main, final RequestCallBack<T> callBack, int status, String reason) {
        final String msg = reason == null ? "" : reason;
        main.post(() -> callBack.onFailure(new HttpException(status, msg), msg));
    }

    private static <T> void fail(Handler main, final RequestCallBack<T> callBack, IOException e) {
        final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        main.post(() -> callBack.onFailure(new HttpException(0, msg), msg));
    }
}
