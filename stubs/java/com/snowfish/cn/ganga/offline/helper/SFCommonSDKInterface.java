// Stand-in for the Snowfish billing SDK, which is not rebuilt: every payment fails, unpaid.
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;

public class SFCommonSDKInterface {

    public static void onInit(Activity activity) {
    }

    public static void pay(Activity activity, String payId, SFIPayResultListener listener) {
        listener.onFailed("unpaid");
    }
}
