// Stand-in for com.umeng.message.PushAgent (Umeng push, not served in the version used): no push
// service is reachable, so register answers with onFailure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setNotificationOnForeground(boolean show) {
    }

    public void register(IUmengRegisterCallback callback) {
        // The callback comes at once here; Umeng's register first asks its push service.
        callback.onFailure("-1", "无法连接推送服务");
    }
}
