package com.tordelia.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserIdTest {

    @Test
    public void userIdGoesToGameAndSignsInToAnalytics() throws Exception {
        SacredTerritory activity = SacredTerritoryTest.launch(true).get();
        activity.getUserId(null);
        String id = SacredTerritoryTest.received("GetUserId").get(0);
        Long.parseLong(id);
        String signedIn = null;
        for (int wait = 0; wait < 100 && signedIn == null; wait++) {
            Thread.sleep(100);
            signedIn = activity.getSharedPreferences("mobclick_agent_user_com.cxxy.SacredTerritory", 0).getString("au_u", null);
        }
        assertEquals(id, signedIn);
    }
}
