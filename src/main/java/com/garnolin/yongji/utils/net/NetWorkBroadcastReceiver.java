/*
 * Receives connectivity broadcasts and forwards the current network state to the static
 * BaseActivity.netEvent listener. Broadcasts with any other action are ignored, as is every
 * broadcast while no listener is set.
 */
package com.garnolin.yongji.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garnolin.yongji.base.BaseActivity;

/**
 * On a connectivity change tells the latest screen (BaseActivity.netEvent) the network state:
 * ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1) or another type, or -1 when offline.
 */
public class NetWorkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || BaseActivity.netEvent == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Reports -1 when there is no active network or it is not connected; for example, Wi-Fi
        // dropping with no mobile data gives -1 rather than TYPE_WIFI.
        BaseActivity.netEvent.onNetChange(info != null && info.isConnected() ? info.getType() : -1);
    }

    public interface NetEvent {
        void onNetChange(int netState);
    }
}
