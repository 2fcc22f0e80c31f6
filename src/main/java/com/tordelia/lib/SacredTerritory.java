/*
 * Hosts a Cocos2d-x game activity and bridges its native code to Java-side payment, analytics and
 * dialog features. Native code is called back through the three static native methods, while Java
 * entry points such as sayHello, PayTo and getUserId receive string arrays. Dialog requests pass
 * through static Handlers that fill and show the shared static dialogs, which onCreate builds, so
 * onCreate must run before either sayHello method. Payments start on the UI thread and report
 * their outcome to native code through PayListener, which also records successful purchases in
 * analytics.
 */
package com.tordelia.lib;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;

import com.snowfish.android.ahelper.APaymentUnity;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SacredTerritory extends Cocos2dxActivity {

    static {
        // Loads the library backing the three native methods once, at class initialization, before
        // any of them can be called.
        System.loadLibrary("game");
    }

    private static native void GetIsEnd(String Text);

    private static native void GetPayID(String PayID);

    private static native void GetUserId(String UserId);

    private static AlertDialog mDialog = null;
    private static AlertDialog mDialog2 = null;

    int payCount = 0;

    public static SacredTerritory tester = null;

    public static Object getInstance() {
        if (tester == null)
            tester = new SacredTerritory();
        return tester;
    }

    public static SacredTerritory act;

    /**
     * Returns the instance stored by onCreate, so it is null until an activity has been created.
     */
    private static Object initUtil() {
        System.out.println("act执行完毕");
        return act;
    }

    /**
     * msg.obj must be a String array of at least two elements, read as title then message.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            String[] temp = (String[]) msg.obj;
            mDialog.setTitle(temp[0]);
            mDialog.setMessage(temp[1]);
            mDialog.show();

            return true;
        }
    });

    private static Handler mHandler2 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            String[] temp = (String[]) msg.obj;
            mDialog2.setTitle(temp[0]);
            mDialog2.setMessage(temp[1]);
            mDialog2.show();
            return true;
        }
    });

    /**
     * Only wraps Text in a Message, and mHandler later fills and shows mDialog. For example,
     * {"A","B"} shows title A with message B.
     */
    public static void sayHello(String[] Text) {
        Message msg = new Message();
        msg.obj = Text;
        mHandler.sendMessage(msg);
    }

    public static void sayHello2(String[] Text) {
        Message msg = new Message();
        msg.obj = Text;
        mHandler2.sendMessage(msg);
    }

    String PayID;

    public void PayTo(String[] Text) {

        payCount = 0;

        System.out.println("act执行完毕");
        // Text must hold at least two elements, and only Text[1] is read.
        PayID = Text[1];
        final String payId = Text[1];

        // The listener captures payId, so each callback reports the ID of its own request even if
        // a later call overwrites the PayID field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SFCommonSDKInterface.pay(SacredTerritory.this, payId, new PayListener(payId));
            }
        });
    }

    class PayListener extends SFIPayResultListener {

        final String PayID;

        PayListener(String PayID) {
            this.PayID = PayID;
        }

        /**
         * Each digit check is independent and runs in the order 3, 1, 2, so an ID containing both
         * 1 and 3 sends "33" and then "11".
         */
        @Override
        public void onCanceled(String message) {
            if (PayID.contains("3")) {
                GetPayID("33");
            }

            if (PayID.contains("1")) {
                GetPayID("11");
            }

            if (PayID.contains("2")) {
                GetPayID("22");
            }
        }

        /**
         * Uses the same digit mapping as onCanceled.
         */
        @Override
        public void onFailed(String message) {
            if (PayID.contains("3")) {
                GetPayID("33");
            }

            if (PayID.contains("1")) {
                GetPayID("11");
            }

            if (PayID.contains("2")) {
                GetPayID("22");
            }
        }

        /**
         * The full ID goes back to native code, then one analytics pay call is made for each
         * matching digit, so an ID holding several of the digits 0 to 4 records several payments.
         */
        @Override
        public void onSuccess(String message) {

            GetPayID(PayID);
            if (PayID.contains("0")) {
                UMGameAgent.pay(8.00, 20, 1);
            }

            if (PayID.contains("1")) {
                UMGameAgent.pay(8.00, 20, 1);
            }

            if (PayID.contains("2")) {
                UMGameAgent.pay(2.00, 20, 1);
            }

            if (PayID.contains("3")) {
                UMGameAgent.pay(4.00, 20, 1);
            }

            if (PayID.contains("4")) {
                UMGameAgent.pay(6.00, 20, 1);
            }

        }


    }

    public void getUserId(String[] Text) {
        // The payment SDK's numeric user ID becomes a decimal string that is sent to native code
        // and also used for the analytics sign-in.
        String userId = Long.toString(APaymentUnity.getUserId(this));
        GetUserId(userId);
        UMGameAgent.onProfileSignIn(userId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题栏(必须放在super.onCreate()之前)
        super.onCreate(savedInstanceState);


        getApplicationContext().getPackageName().equals("com.cxxy.SacredTerritory");

        // onPause and onResume pass act, not this, to analytics.
        act = this;

        SFCommonSDKInterface.onInit(this);

        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);

        // Both handlers dereference these dialogs, so a message handled before this point would
        // hit a null dialog.
        mDialog = new AlertDialog.Builder(this).create();

        // Only the positive button notifies native code, passing "true". The other button just
        // closes the dialog.
        mDialog.setButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GetIsEnd("true");
            }
        });

        mDialog.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        mDialog2 = new AlertDialog.Builder(this).create();
        mDialog2.setButton2("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

    }


    @Override
    protected void onDestroy() {


        super.onDestroy();


    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(act);
    }

    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(act);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Landscape is requested again on every focus change, not just once.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onWindowFocusChanged(hasFocus);
    }

    // Simulates a tap (down then up) at screen position (200, 500)
    public void setMouseClick(String[] str) {
        // Down and up share the same coordinates and a meta state of 0, so together they form one
        // tap. Synchronous injection through Instrumentation must not run on the main thread.
        Instrumentation inst = new Instrumentation();
        inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 200, 500, 0));
        inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 200, 500, 0));
    }


}
