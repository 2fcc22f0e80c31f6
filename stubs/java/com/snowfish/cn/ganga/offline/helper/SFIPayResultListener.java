// Stand-in for the Snowfish billing SDK's payment result listener.
package com.snowfish.cn.ganga.offline.helper;

public abstract class SFIPayResultListener {

    public abstract void onCanceled(String message);

    public abstract void onFailed(String message);

    public abstract void onSuccess(String message);
}
