// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share, not served): the
// WeChat callback activity base; the app's WXEntryActivity hands the intent to IWXAPI itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Empty here, whereas Umeng's class handles the WeChat intent itself.
 */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}
