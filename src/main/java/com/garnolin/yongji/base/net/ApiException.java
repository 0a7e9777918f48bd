/*
 * Runtime exception that carries a numeric error code along with its message.
 */
package com.garnolin.yongji.base.net;

public class ApiException extends RuntimeException {
    private int mErrorCode;
    public ApiException(int errorCode,String msg) {
        super(msg);
        this.mErrorCode = errorCode;
    }
}
