/*
 * Plays a paid purchase end to end: PayTo with pay id "24", a success answered by hand because the
 * stub billing only fails, then sign-in through getUserId. It checks the GetPayID log, waits for
 * analytics to store a session id, and polls the MobclickAgent log until that session's events
 * show cash values.
 */
package com.tordelia.lib;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Analytics keeps its first context: a test that reads it has a class, so a JVM, of its own. */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {

    @Test
    public void paidPurchaseReportsWholeIdAndOnePaymentPerDigit() throws Exception {
        SacredTerritory activity = SacredTerritoryTest.launch(true).get();
        // The test plays the billing SDK answering paid.
        activity.PayTo(new String[]{"", "24"});
        activity.new PayListener("24").onSuccess("");
        assertEquals(List.of("22", "24"), SacredTerritoryTest.received("GetPayID"));
        SharedPreferences config = activity.getSharedPreferences("umeng_general_config", 0);
        // Analytics writes the session id on its own thread, so reading it any earlier would give
        // the empty default.
        SacredTerritoryTest.await(() -> config.contains("session_id"));
        String session = config.getString("session_id", "");
        // Signing in sends this session, logged with payments in cents, and starts another.
        activity.getUserId(null);
        List<String> payments = new ArrayList<>();
        SacredTerritoryTest.await(() -> {
            for (String message : SacredTerritoryTest.received("MobclickAgent")) {
                // The match runs from the session id's quoted key to the first ], so only that
                // session's events are scanned; with no match, the empty string yields no cash.
                Matcher events = Pattern.compile(session + "\":\\[[^]]*").matcher(message);
                Matcher cash = Pattern.compile("\"cash\":(\\d+)").matcher(events.find() ? events.group() : "");
                while (cash.find()) {
                    payments.add(cash.group(1));
                }
            }
            return !payments.isEmpty();
        });
        assertEquals(List.of("200", "600"), payments);
    }
}
