/*
 * Models the server's reply envelope, whose payload type T is chosen by each call. Gson fills
 * code, msg and the payload directly into the public fields, and the setters let code build a
 * reply by hand.
 */
package com.garnolin.yongji.base.net;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply: {"code":200,"msg":"...","data":...}. The payload is read into result.
 */
public class BaseRes<T> {
    public int code;
    public String msg;
    /**
     * The JSON key "data" is bound to the field result, so callers read the payload as res.result,
     * not res.data.
     */
    @SerializedName("data")
    public T result;

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Writes result, the field that Gson fills from "data".
     */
    public void setData(T data) {
        this.result = data;
    }
}
