// Stand-in for the xUtils 2 library, written for this project: body fields of a POST, sent as
// application/x-www-form-urlencoded (UTF-8), or as multipart/form-data once a File is added.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();
    private boolean hasFile;

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void addBodyParameter(String key, File file) {
        names.add(key);
        values.add(file);
        hasFile = true;
    }

    /** Used by HttpUtils: sets the Content-Type and writes the body. */
    public void writeTo(HttpURLConnection conn) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (hasFile) {
            String boundary = "----xutils" + Long.toHexString(System.nanoTime());
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (int i = 0; i < names.size(); i++) {
                Object value = values.get(i);
                StringBuilder head = new StringBuilder("--" + boundary + "\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
                if (value instanceof File) {
                    head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n");
                    head.append("Content-Type: application/octet-stream\r\n\r\n");
                    body.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    // The file bytes are added to the body with no upload progress sent to the
                    // callback, unlike xUtils, which reports upload progress through onLoading
                    // with isUploading true.
                    body.write(Files.readAllBytes(((File) value).toPath()));
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
                    body.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    body.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
                }
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (i > 0)
                    form.append('&');
                form.append(URLEncoder.encode(names.get(i), "UTF-8"));
                // a null value is written as a bare key
                if (values.get(i) != null)
                    form.append('=').append(URLEncoder.encode((String) values.get(i), "UTF-8"));
            }
            body.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(body.size());
        OutputStream out = conn.getOutputStream();
        body.writeTo(out);
        out.close();
    }
}
