// Stand-in for com.umeng.message.IUmengRegisterCallback (Umeng push, not served): push registration result.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
