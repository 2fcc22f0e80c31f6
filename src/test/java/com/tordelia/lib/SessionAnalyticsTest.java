package com.tordelia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionAnalyticsTest {

    @Test
    public void resumeAndPauseReportToAnalytics() {
        ActivityController<SacredTerritory> controller = SacredTerritoryTest.launch(true);
        // onCreate sets debug mode, in which analytics logs new sessions.
        assertEquals("Start new session", SacredTerritoryTest.received("MobclickAgent").get(0).substring(0, 17));
        SharedPreferences session = controller.get().getSharedPreferences("umeng_general_config", 0);
        assertEquals(0, session.getLong("a_end_time", 0));
        controller.pause();
        assertNotEquals(0, session.getLong("a_end_time", 0));
    }
}
