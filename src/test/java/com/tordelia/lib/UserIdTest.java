/*
 * Signs in through getUserId, takes the first id logged under GetUserId, and waits until analytics
 * stores that same id as its signed-in user.
 */
package com.tordelia.lib;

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
        SacredTerritoryTest.await(() -> id.equals(
                activity.getSharedPreferences("mobclick_agent_user_com.cxxy.SacredTerritory", 0).getString("au_u", null)));
    }
}
