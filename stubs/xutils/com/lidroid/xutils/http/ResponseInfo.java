// Stand-in for the xUtils 2 library, written for this project: carries the reply text or the downloaded file.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
