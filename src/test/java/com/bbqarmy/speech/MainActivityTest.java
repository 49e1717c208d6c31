/*
 * Robolectric tests that drive MainActivity and HistoryActivity through clicks, listener callbacks
 * and stored preferences, then check views, toasts, dialogs and started intents. start builds a
 * new activity on each call and keeps its controller, so a test that starts more than once works
 * with the latest one. Preferences carry over between starts within a test. Tests set the static
 * update state in K2.e_2, and noUpdate restores its defaults after each test.
 */
package com.bbqarmy.speech;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE;
import static androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE;
import static com.android.billingclient.api.BillingClient.BillingResponseCode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.fd;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.speech.callbacks.EmptyRunnable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    /**
     * setup runs create, start, postCreate, resume and visible, so both onCreate and onResume have
     * run.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Clicks a button of the newest dialog, then runs the work posted to the main looper so that
     * the button handler's effects can be seen.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int banner(MainActivity activity) {
        return activity.findViewById(R.id.banner).getVisibility();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static String toast() {
        // Reads only the newest toast, so each check must come right after the action that shows
        // it.
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void noUpdate() {
        // 1 and 0 are the field defaults in e_2, meaning no update.
        K2.e_2.updateAvailability = 1;
        K2.e_2.installStatus = 0;
    }

    @Test
    public void startShowsTheMainScreen() {
        MainActivity activity = start();
        assertEquals("Record", text(activity.findViewById(R.id.record)));
        assertEquals(VISIBLE, banner(activity));
        // Runs EmptyRunnable kinds 0 to 2 once each. Nothing is asserted, so this only checks that
        // they do not throw.
        for (int kind = 0; kind < 3; kind++) {
            new EmptyRunnable(kind).run();
        }
    }

    @Test
    public void privacyPolicyAcceptIsKeptAndDeclineFinishes() {
        start();
        // Accepting stores the flag, so the next start shows no dialog. ShadowDialog.reset drops
        // the old dialog so that getLatestDialog can return null.
        click(BUTTON_POSITIVE);
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // Clearing PREFS_NAME brings the dialog back for the decline case.
        prefs("PREFS_NAME").edit().clear().commit();
        MainActivity activity = start();
        click(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedMicrophoneToastsOrOffersSettings() {
        MainActivity activity = start();
        activity.findViewById(R.id.record).performClick();
        // Without a grant, clicking record requests RECORD_AUDIO instead of listening.
        assertEquals(RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {RECORD_AUDIO};
        // -1 is PackageManager.PERMISSION_DENIED.
        int[] denied = {-1};
        var packageManager = shadowOf(activity.getPackageManager());
        // While a rationale is still allowed, a denial only shows a toast.
        packageManager.setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        activity.onRequestPermissionsResult(1, permissions, denied);
        assertEquals(activity.getString(R.string.microphone_permission_needed), toast());
        // Without a rationale, the denial opens the dialog, and its positive button must open the
        // app details settings for this package.
        packageManager.setShouldShowRequestPermissionRationale(RECORD_AUDIO, false);
        activity.onRequestPermissionsResult(1, permissions, denied);
        click(BUTTON_POSITIVE);
        var settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.bbqarmy.speech", settings.getDataString());
        // A third denial shows the dialog again, and its negative button finishes the activity.
        activity.onRequestPermissionsResult(1, permissions, denied);
        click(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    private static Bundle results(String... matches) {
        Bundle results = new Bundle();
        // "results_recognition" is the value of SpeechRecognizer.RESULTS_RECOGNITION.
        results.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(matches)));
        return results;
    }

    @Test
    public void transcriptionShowsAndKeepsTheFirstMatch() {
        // Granted before start so that the record click listens at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        MainActivity activity = start();
        activity.findViewById(R.id.record).performClick();
        var recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results("hello", "yellow"));
        assertEquals("hello", text(activity.findViewById(R.id.transcript)));
        recognizer.triggerOnResults(results("again"));
        // The first match of each result is appended in order: [hello] after the first result,
        // then [hello, again].
        assertEquals("[\"hello\",\"again\"]", prefs("MyPrefsFile").getString("history", null));
        // An empty list takes the failure toast path and stores nothing.
        recognizer.triggerOnResults(results());
        assertEquals("Failed to parse transcription result", toast());
        // Any error code, 7 here, gives the same toast.
        recognizer.triggerOnError(7);
        assertEquals("Transcription failed", toast());
    }

    @Test
    public void emojiRowShowsTheEmojis() throws InterruptedException {
        TextView row = start().findViewById(R.id.emojis);
        // The emojis load on a background thread, so this polls up to 200 times, sleeping 10 ms
        // and running the main looper each time, until the row has text.
        for (int i = 0; i < 200 && row.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("😀 🎤 👍 🎉", text(row));
    }

    @Test
    public void historyShowsFullScreenAndDeletesSelected() {
        // Stored before start so that HistoryActivity loads three rows.
        prefs("MyPrefsFile").edit().putString("history", "[\"one\",\"two\",\"three\"]").commit();
        MainActivity main = start();
        main.findViewById(R.id.history).performClick();
        var intent = shadowOf(main).getNextStartedActivity();
        // The intent recorded by the history click is used to build HistoryActivity directly.
        var activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        var list = activity.recyclerView;
        list.getChildAt(1).performClick();
        var full = activity.fullScreenTextView;
        assertEquals("two", text(full));
        assertEquals(VISIBLE, full.getVisibility());
        // Visibility values are 0 (VISIBLE), 4 and 8 (GONE), so the AND of the two equals 8 only
        // if both are GONE.
        assertEquals(GONE, list.getVisibility() & activity.deleteSelectedButton.getVisibility());
        full.performClick();
        assertEquals(GONE, full.getVisibility());
        // The OR of the two equals 0 only if both are VISIBLE.
        assertEquals(VISIBLE, list.getVisibility() | activity.deleteSelectedButton.getVisibility());
        // Long presses toggle: 0, 1 and 2 select all three rows, and the second press on 1
        // deselects it, leaving "one" and "three" to delete.
        for (int position : new int[] {0, 1, 2, 1}) {
            list.getChildAt(position).performLongClick();
        }
        activity.deleteSelectedButton.performClick();
        // A fresh HistoryActivity reloads from preferences, which shows that the deletion was
        // saved.
        list = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get().recyclerView;
        assertEquals(1, list.getChildCount());
        assertEquals("two", text(list.getChildAt(0)));
    }

    @Test
    public void rewardGivesFifteenMinutesWithoutAds() {
        MainActivity activity = start();
        activity.findViewById(R.id.watch_ad).performClick();
        long now = System.currentTimeMillis();
        // Calls the callback that the watch_ad click handed to the ad, as a reward would.
        activity.adsManager.rewardedAd.callback.invoke(new fd());
        assertEquals(GONE, banner(activity));
        // 900000 ms is 15 minutes; the 1000 ms tolerance allows for time passing during the test.
        assertEquals(now + 900000, prefs("MyPrefsFile").getLong("adsDisabledTime", 0), 1000);
        assertEquals(activity.getString(R.string.ad_free_enabled_15_minutes), toast());
        // After storing the current time as the end time and advancing the main looper 15 minutes,
        // the banner must be back and the disable_ad_free toast shown.
        prefs("MyPrefsFile").edit().putLong("adsDisabledTime", now).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(VISIBLE, banner(activity));
        assertEquals(activity.getString(R.string.disable_ad_free), toast());
    }

    @Test
    public void adFreeTimeAheadStartsWithoutAds() {
        // An end time one minute ahead must hide the banner at start, by way of
        // restoreAdsIfExpired.
        prefs("MyPrefsFile").edit().putLong("adsDisabledTime", System.currentTimeMillis() + 60000).commit();
        MainActivity activity = start();
        assertEquals(GONE, banner(activity));
        assertEquals(activity.getString(R.string.enable_ad_free), toast());
    }

    @Test
    public void purchaseRemovesAdsForADayAndFailuresKeepThem() throws Exception {
        MainActivity activity = start();
        // isReady is false here, so buyAdFree stops at the billing_unavailable toast.
        activity.findViewById(R.id.ad_free).performClick();
        assertEquals(activity.getString(R.string.billing_unavailable), toast());
        int[] codes = {USER_CANCELED, ITEM_ALREADY_OWNED, ERROR, OK};
        int[] messages = {R.string.ad_free_canceled, R.string.ad_removed, R.string.purchase_failed, R.string.ad_free_enabled_24_hours};
        // A JSON purchaseState of 0 reads as PURCHASED in the billing library.
        var purchase = new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"token\"}", "signature");
        long now = System.currentTimeMillis();
        // The three failure codes must leave the banner visible; only the final OK hides it and
        // stores an end time one day ahead.
        for (int i = 0; i < 4; i++) {
            assertEquals(VISIBLE, banner(activity));
            activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(codes[i]).build(), Arrays.asList(purchase));
            assertEquals(activity.getString(messages[i]), toast());
        }
        assertEquals(GONE, banner(activity));
        assertEquals(now + 86400000, prefs("MyPrefsFile").getLong("adsDisabledTime", 0), 1000);
    }

    @Test
    public void updateStartsTheFlowOrOffersRestart() {
        // With the default availability of 1, no flow is started.
        assertNull(shadowOf(start()).getNextStartedActivity());
        // With availability 2 the stub hands out a PendingIntent, and the update flow must start
        // through Play Core's dialog wrapper activity.
        K2.e_2.updateAvailability = 2;
        var flow = shadowOf(start()).getNextStartedActivity();
        assertEquals("com.google.android.play.core.common.PlayCoreDialogWrapperActivity", flow.getComponent().getClassName());
        assertNotNull(flow.getParcelableExtra("confirmation_intent"));
        assertNotNull(flow.getParcelableExtra("result_receiver"));
        // With install status 11, a resume must show a restart snackbar as the second child of the
        // root view.
        K2.e_2.installStatus = 11;
        ViewGroup root = start().findViewById(R.id.activity_main);
        Object first = root.getChildAt(1);
        // Pause and resume run onResume's update check, and idle delivers the callback it posts.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, root.getChildCount());
        // The child at index 1 must be a different view from the one there before the resume.
        assertNotSame(first, root.getChildAt(1));
        var snackbar = (SnackbarContentLayout) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals("An update has just been downloaded.", text(snackbar.getMessageView()));
        assertEquals("RESTART", text(snackbar.getActionView()));
        // The RESTART action must remove the snackbar and call b, which sets installStatus to 4 in
        // e_2.
        snackbar.getActionView().performClick();
        assertEquals(1, root.getChildCount());
        assertEquals(4, K2.e_2.installStatus);
    }
}
