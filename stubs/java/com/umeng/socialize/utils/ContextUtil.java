// Stand-in for com.umeng.socialize.utils.ContextUtil (Umeng share, not served): the app's package name.
package com.umeng.socialize.utils;

import com.blankj.utilcode.util.Utils;

public class ContextUtil {

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
