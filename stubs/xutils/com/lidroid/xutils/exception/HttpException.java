// Stand-in for the xUtils 2 library, written for this project: code 0 for I/O failures and timeouts,
// otherwise the HTTP status (>= 300).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
