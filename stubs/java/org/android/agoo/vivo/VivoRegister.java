// Stand-in for org.android.agoo.vivo.VivoRegister (Umeng vendor push channel, not served):
// no vendor push service is here, so registering only logs.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "no vivo push service here");
    }
}
