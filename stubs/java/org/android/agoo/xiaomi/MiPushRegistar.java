// Stand-in for org.android.agoo.xiaomi.MiPushRegistar (Umeng vendor push channel, not served):
// no vendor push service is here, so registering only logs.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "no xiaomi push service here");
    }
}
