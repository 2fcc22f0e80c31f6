// Stand-in for the Snowfish payment SDK's user id: one per install, kept in SharedPreferences.
package com.snowfish.android.ahelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class APaymentUnity {

    public static long getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("APaymentUnity", Context.MODE_PRIVATE);
        if (!prefs.contains("userId")) {
            prefs.edit().putLong("userId", UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE).commit();
        }
        return prefs.getLong("userId", 0);
    }
}
