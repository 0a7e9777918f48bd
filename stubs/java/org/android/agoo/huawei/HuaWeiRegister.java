// Stand-in for org.android.agoo.huawei.HuaWeiRegister (Umeng vendor push channel, not served):
// no vendor push service is here, so registering only logs.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no huawei push service here");
    }
}
