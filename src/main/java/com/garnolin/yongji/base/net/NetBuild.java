/*
 * Lazily builds, and then keeps for the life of the process, the single HTTP client and the single
 * Retrofit API proxy. service() builds on okHttpClient(), so every API call shares one connection
 * pool, one set of timeouts and one logging interceptor. Both getters are static synchronized on
 * the same class lock, so the first concurrent callers cannot create two instances.
 */
package com.garnolin.yongji.base.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one OkHttpClient and the one Retrofit ApiService of the app.
 */
public class NetBuild {
    /** The backend address (also the live chat socket's and WebActivity's host); this machine by default. */
    public static String SERVER = "http://127.0.0.1:18080/";

    /**
     * Stays null until the first okHttpClient() call, and after that is never replaced.
     */
    private static OkHttpClient client;
    /**
     * Is created once from SERVER as it stands at that moment, so changing SERVER after the first
     * service() call does not change where API requests go.
     */
    private static ApiService service;

    public static synchronized OkHttpClient okHttpClient() {
        if (client == null) {
            // Level BODY passes full request and response bodies, headers included, to the Logger
            // given here.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new Logger());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The 15 s connect and read timeouts apply to every request made through this client.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }

    /**
     * Calling okHttpClient() while already holding the lock is allowed, because Java monitors are
     * reentrant.
     */
    public static synchronized ApiService service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(SERVER)
                    .client(okHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
