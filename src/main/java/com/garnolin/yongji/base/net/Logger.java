/*
 * Sends OkHttp's HTTP logging output to LogUtil's debug log under the tag "okhttp-->".
 */
package com.garnolin.yongji.base.net;

import com.garnolin.yongji.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class Logger implements HttpLoggingInterceptor.Logger{

    @Override
    public void log(String message) {
        LogUtil.d("okhttp-->",message);
    }

}
