/*
 * Drives BaseCallBack with canned MockWebServer replies and records which of success or fail it
 * called, in order to check how HTTP status and body code together decide the outcome.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.garnolin.yongji.base.net.ApiService;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.LoadingBean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseCallBackTest extends AppTest {
    private ApiService api;
    private MockWebServer web;

    /** What BaseCallBack called for one reply: "success <code>", "fail <msg>" or "neither". */
    private String outcome(MockResponse reply) {
        web.enqueue(reply);
        // seen[0] holds the outcome and seen[1] marks that a Retrofit callback finished; an array
        // is used because the anonymous class can only capture effectively final variables.
        String[] seen = {null, null};
        api.getLoadingList().enqueue(new BaseCallBack<LoadingBean>() {
            @Override
            public void onResponse(Call<BaseRes<LoadingBean>> call, Response<BaseRes<LoadingBean>> response) {
                // super runs first so BaseCallBack makes its decision; seen[1] is set only
                // afterwards, so the wait ends after success or fail has had its chance.
                super.onResponse(call, response);
                seen[1] = "done";
            }

            @Override
            public void onFailure(Call<BaseRes<LoadingBean>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                seen[1] = "done";
            }

            @Override
            public void success(BaseRes<LoadingBean> res) {
                seen[0] = "success " + res.code;
            }

            @Override
            public void fail(String msg) {
                seen[0] = "fail " + msg;
            }
        });
        waitUntil(() -> seen[1] != null);
        // "neither" means BaseCallBack finished without calling success or fail.
        return seen[0] == null ? "neither" : seen[0];
    }

    private static MockResponse body(int http, String json) {
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json").setBody(json);
    }

    @Test
    public void codesDecideSuccessOrFail() throws Exception {
        web = new MockWebServer();
        web.start();
        // A separate Retrofit is built on the mock server with the app's OkHttp client, and its
        // callbackExecutor posts to the main looper so callbacks run while waitUntil idles it.
        api = new Retrofit.Builder().baseUrl(web.url("/")).client(NetBuild.okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build().create(ApiService.class);
        // A body code of 200 with a msg counts as success.
        assertEquals("success 200", outcome(body(200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"show_time\":3}}")));
        // A body code of 201 also succeeds, even without data.
        assertEquals("success 201", outcome(body(200, "{\"code\":201,\"msg\":\"unbound\"}")));
        // HTTP 202 fails even though the body code is 200, and the body's msg is passed on.
        assertEquals("fail 稍后", outcome(body(202, "{\"code\":200,\"msg\":\"稍后\"}")));
        // On HTTP 500 the failure message is "Server Error", not the body's msg.
        assertEquals("fail Server Error", outcome(body(500, "{\"code\":500,\"msg\":\"error\"}")));
        // HTTP 200 with body code 404 fails with the server's msg.
        assertEquals("fail 用户不存在,请先绑定手机号", outcome(body(200, "{\"code\":404,\"msg\":\"用户不存在,请先绑定手机号\"}")));
        assertEquals("fail 验证码错误", outcome(body(200, "{\"code\":400,\"msg\":\"验证码错误\"}")));
        // A 200 reply without msg reaches neither callback.
        assertEquals("neither", outcome(body(200, "{\"code\":200}")));
        // A dropped connection ends in fail; only the first four characters are compared because
        // the rest depends on the exception message.
        assertEquals("fail", outcome(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).substring(0, 4));
        web.shutdown();
    }
}
