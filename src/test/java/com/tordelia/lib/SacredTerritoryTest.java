/*
 * Drives the activity under Robolectric and holds the helpers the other test classes share: launch
 * takes it through the lifecycle, await polls for work done on other threads, and received lists
 * what was logged under a tag, in log order. The tests check the orientation asked for on focus,
 * the quit and notice dialogs, the GetPayID codes for unpaid and canceled purchases, and that
 * setMouseClick returns when called off the main thread.
 */
package com.tordelia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SacredTerritoryTest {

    private SacredTerritory activity;

    /** Launches as Android does; analytics records with an app key, kept offline. */
    static ActivityController<SacredTerritory> launch(boolean analyticsKey) {
        Context context = RuntimeEnvironment.getApplication();
        // The meta-data goes into the package info before setup() runs the lifecycle, so it is in
        // place when the activity starts; reporting no active network keeps analytics offline.
        if (analyticsKey) {
            Bundle metaData = new Bundle();
            metaData.putString("UMENG_APPKEY", "test");
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                    .applicationInfo.metaData = metaData;
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // The manifest's launcher intent is used, so the activity gets the intent Android starts
        // it with; setup() then takes it through create, start and resume to visible.
        return Robolectric.buildActivity(SacredTerritory.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
    }

    /** Waits up to 10 s for analytics, which works on its own thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The check comes before each sleep: after 100 sleeps of 100 ms, the 101st false check
        // fails the assertion, about 10 s in.
        for (int wait = 0; !done.getAsBoolean(); wait++) {
            assertTrue(wait < 100);
            Thread.sleep(100);
        }
    }

    static List<String> received(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Before
    public void launch() {
        activity = launch(false).get();
    }

    @Test
    public void launchRunsOnCreateAndFocusRequestsLandscape() {
        assertEquals(activity, SacredTerritory.act);
        activity.onWindowFocusChanged(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void quitDialogConfirmReportsEndAndCancelOnlyDismisses() {
        SacredTerritory.sayHello(new String[]{"退出", "确定退出?"});
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(), received("GetIsEnd"));
        SacredTerritory.sayHello(new String[]{"退出", "确定退出?"});
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("true"), received("GetIsEnd"));
    }

    @Test
    public void noticeDialogShowsTextAndItsButtonOnlyDismisses() {
        SacredTerritory.sayHello2(new String[]{"退出", "确定退出?"});
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(), received("GetIsEnd"));
    }

    @Test
    public void unpaidAndCanceledPurchasesReportDigitCodesInOrder() throws Exception {
        // PayTo runs on a thread of its own, as the game would call it. Idling the main looper
        // after the join runs whatever the calls posted there before the cancel is played, so the
        // cancel's entries come last.
        Thread game = new Thread(() -> {
            activity.PayTo(new String[]{"", "1"});
            activity.PayTo(new String[]{"", "3"});
        });
        game.start();
        game.join();
        shadowOf(Looper.getMainLooper()).idle();
        activity.new PayListener("123").onCanceled("");
        assertEquals(List.of("11", "33", "33", "11", "22"), received("GetPayID"));
    }

    @Test
    public void mouseClickCompletesOnGameThread() throws Exception {
        Thread game = new Thread(() -> activity.setMouseClick(null));
        game.start();
        // The join gives up after 10 s, so a call that blocks fails the test instead of hanging
        // it.
        game.join(10000);
        assertFalse(game.isAlive());
    }

    private static void press(int button) {
        // Idling first shows the dialog posted to the main looper; idling again after the click
        // runs its handler, so the dismissal can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("确定退出?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
