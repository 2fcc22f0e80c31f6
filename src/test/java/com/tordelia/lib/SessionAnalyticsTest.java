/*
 * Launches with the analytics key and waits for a session start time in analytics' prefs. It then
 * pauses the activity and waits for an end time, since both are written off the main thread.
 */
package com.tordelia.lib;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionAnalyticsTest {

    @Test
    public void resumeAndPauseReportToAnalytics() throws Exception {
        ActivityController<SacredTerritory> controller = SacredTerritoryTest.launch(true);
        SharedPreferences session = controller.get().getSharedPreferences("umeng_general_config", 0);
        SacredTerritoryTest.await(() -> session.getLong("a_start_time", 0) != 0);
        controller.pause();
        SacredTerritoryTest.await(() -> session.getLong("a_end_time", 0) != 0);
    }
}
