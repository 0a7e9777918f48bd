package com.garnolin.yongji.base.net;

import com.garnolin.yongji.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<BaseRes<T>> {
    @Override
    public void onResponse(Call<BaseRes<T>> call, Response<BaseRes<T>> response) {
        try {

            // A null body (an HTTP error status) fails with the status message. A null msg ends
            // here without calling success or fail. Any exception below is only printed.
            if (response.body() == null) {
                fail(response.message());
                return;
            }
            if (response.body().msg==null){
                return;
            }
            int code = response.code();
            if (code != 200){
                fail(response.body().msg);
            }else if (response.body().code==200 ||response.body().code==201){
                success(response.body());
                LogUtil.d(response.toString());

            }else if (response.body().msg.equals("用户不存在,请先绑定手机号")){
                fail("用户不存在,请先绑定手机号");
            }else {
                fail(response.body().msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<BaseRes<T>> call, Throwable throwable) {
        // Network and conversion errors pass on the throwable's message, which can be null.
        fail(throwable.getMessage());
    }

    /**
     * 失败
     *
     * @param msg
     */
    public abstract void fail(String msg);

    /**
     * 成功，返回完整的返回体
     *
     * @param baseRes
     */
    public abstract void success(BaseRes<T> baseRes);

}
