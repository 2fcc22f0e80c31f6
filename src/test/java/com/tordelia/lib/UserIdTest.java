package com.tordelia.lib;

import android.content.SharedPreferences;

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
        SharedPreferences user = activity.getSharedPreferences("mobclick_agent_user_com.cxxy.SacredTerritory", 0);
        SacredTerritoryTest.await(() -> id.equals(user.getString("au_u", null)));
    }
}
