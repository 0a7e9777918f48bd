// Stand-in for org.android.agoo.oppo.OppoRegister (Umeng vendor push channel, not served):
// no vendor push service is here, so registering only logs.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "no oppo push service here");
    }
}
