/*
 * Runs the main screen and connects it to the platform speech recognizer, Play Billing and the
 * update manager, with this activity as the listener for each. onCreate sets up the buttons
 * through ViewClickHandler, the banner, the recognizer, an emoji load on a background thread, the
 * billing connection, an update check and a one-time privacy dialog. onResume checks for updates
 * again. Recognized text goes to the transcript view and is appended to the history stored by
 * HistoryActivity. Ad-free time is stored in milliseconds as an end time under "adsDisabledTime",
 * and a purchase sets it one day ahead.
 */
package com.bbqarmy.speech;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Arrays;
import java.util.List;

import app.speech.callbacks.ActivityActionHandler;
import app.speech.callbacks.AdsManager;
import app.speech.callbacks.DialogClickHandler;
import app.speech.callbacks.ToastRunnable;
import app.speech.callbacks.ViewClickHandler;

/** The main screen: speech, emojis, ads, billing and updates. */
public class MainActivity extends AppCompatActivity implements RecognitionListener, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Follows the banner state set by enableAdFreeMode and disableAdFreeMode.
     */
    public boolean adsDisabled;
    public String billingLogTag = "Billing";
    public AdsManager adsManager;
    public K2.e_2 appUpdateManager;
    public ActivityResultLauncher<Intent> settingsLauncher;
    private SpeechRecognizer speechRecognizer;
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order fixes the click kinds: record 0, history 1, watch_ad 2, ad_free 3,
        // matching the cases in ViewClickHandler.
        int[] buttons = {R.id.record, R.id.history, R.id.watch_ad, R.id.ad_free};
        for (int kind = 0; kind < buttons.length; kind++) {
            findViewById(buttons[kind]).setOnClickListener(new ViewClickHandler(this, kind));
        }
        // Created before restoreAdsIfExpired runs. enableAdFreeMode and disableAdFreeMode skip the
        // banner while adsManager is still null.
        adsManager = new AdsManager(findViewById(R.id.banner));
        restoreAdsIfExpired();
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started; the result itself is ignored.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        // Results and errors come back to onResults and onError on this activity.
        speechRecognizer.setRecognitionListener(this);
        // The resource is read on a new thread, so the emoji row may still be empty when onCreate
        // returns.
        new Thread(() -> new ActivityActionHandler(this, 2).invoke(Arrays.asList(getResources().getStringArray(R.array.emojis)))).start();
        billingClient = BillingClient.newBuilder(this).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        // The outcome arrives in onBillingSetupFinished. A click can come before that, which is
        // why buyAdFree checks isReady.
        billingClient.startConnection(this);
        appUpdateManager = new K2.e_2(this);
        appUpdateManager.a(new ActivityActionHandler(this, 3));
        // Shown on every start while PREFS_KEY_PRIVACY_POLICY is false in PREFS_NAME, a different
        // file from MyPrefsFile. setCancelable(false) means only the two buttons can close it.
        if (!getSharedPreferences("PREFS_NAME", MODE_PRIVATE).getBoolean("PREFS_KEY_PRIVACY_POLICY", false)) {
            new AlertDialog.Builder(this).setMessage(R.string.privacy_policy).setCancelable(false)
                    .setPositiveButton(R.string.accept, new DialogClickHandler(this, 3))
                    .setNegativeButton(R.string.decline, new DialogClickHandler(this, 2)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the update check on every resume as well as the one in onCreate, with handler kind
        // 0 instead of 3.
        appUpdateManager.a(new ActivityActionHandler(this, 0));
    }

    public void enableAdFreeMode() {
        adsDisabled = true;
        // The null check lets this run before onCreate has created adsManager.
        if (adsManager != null) {
            adsManager.setAdsVisible(false);
        }
    }

    public void disableAdFreeMode() {
        adsDisabled = false;
        if (adsManager != null) {
            adsManager.setAdsVisible(true);
        }
    }

    /**
     * Compares the stored end time with the current time. A time still ahead shows ToastRunnable
     * 12; a time already passed shows 13, but only while adsDisabled is set. With no stored value
     * the default 0 is always in the past, so only the second branch can apply.
     */
    public void restoreAdsIfExpired() {
        long adsDisabledTime = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getLong("adsDisabledTime", 0);
        if (adsDisabledTime > System.currentTimeMillis()) {
            runOnUiThread(new ToastRunnable(this, 12));
        } else if (adsDisabled) {
            runOnUiThread(new ToastRunnable(this, 13));
        }
    }

    /**
     * Joins with single spaces, so [a, b] becomes "a b".
     */
    public void showEmojis(List<String> emojis) {
        ((TextView) findViewById(R.id.emojis)).setText(TextUtils.join(" ", emojis));
    }

    public void startListening() {
        // Free-form language model. The caller must hold RECORD_AUDIO, which ViewClickHandler kind
        // 0 and onRequestPermissionsResult check first.
        speechRecognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which happens when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startListening();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            runOnUiThread(new ToastRunnable(this, 14));
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.microphone_permission_needed)
                    .setPositiveButton(R.string.open_settings, new DialogClickHandler(this, 1))
                    .setNegativeButton(R.string.exit, new DialogClickHandler(this, 0)).show();
        }
    }

    @Override
    public void onResults(Bundle results) {
        List<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A null or empty list shows ToastRunnable 16 and leaves both the transcript and the
        // history unchanged.
        if (matches == null || matches.isEmpty()) {
            runOnUiThread(new ToastRunnable(this, 16));
            return;
        }
        ((TextView) findViewById(R.id.transcript)).setText(matches.get(0));
        // Reloads instead of caching, so entries deleted in HistoryActivity are not written back.
        List<String> history = HistoryActivity.load(this);
        history.add(matches.get(0));
        HistoryActivity.save(this, history);
    }

    @Override
    public void onError(int error) {
        // Every error code gives the same toast.
        runOnUiThread(new ToastRunnable(this, 15));
    }

    /**
     * The remaining RecognitionListener callbacks are required by the interface and do nothing
     * here.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {}

    @Override
    public void onBeginningOfSpeech() {}

    @Override
    public void onRmsChanged(float rmsdB) {}

    @Override
    public void onBufferReceived(byte[] buffer) {}

    @Override
    public void onEndOfSpeech() {}

    @Override
    public void onPartialResults(Bundle partialResults) {}

    @Override
    public void onEvent(int eventType, Bundle params) {}

    public void buyAdFree() {
        // Until the billing connection is ready, this shows ToastRunnable 4 and stops.
        if (!billingClient.isReady()) {
            runOnUiThread(new ToastRunnable(this, 4));
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("ad_free_24h").setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(product)).build(),
                (result, details) -> {
                    // When no product details come back, nothing happens; the result code is not
                    // consulted.
                    if (!details.isEmpty()) {
                        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.get(0)).build();
                        // The outcome of the flow arrives in onPurchasesUpdated.
                        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(Arrays.asList(params)).build());
                    }
                });
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.d(billingLogTag, "Billing setup finished: " + result.getResponseCode());
        // The toast is shown whatever the response code; the code itself is only logged.
        runOnUiThread(new ToastRunnable(this, 11));
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // OK with purchases stores the end time, OK with null purchases does nothing, and each
        // failure code has its own toast.
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases set no time here.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // 86400000 ms is 24 hours counted from now, not from an existing end time, so
                    // every PURCHASED entry overwrites the same value.
                    getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit()
                            .putLong("adsDisabledTime", System.currentTimeMillis() + 86400000L).apply();
                    runOnUiThread(new ToastRunnable(this, 1));
                    // Consuming makes the product purchasable again; the result of the consume is
                    // ignored.
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, token) -> {});
                }
            }
        } else if (code == BillingClient.BillingResponseCode.OK) {
            return;
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            runOnUiThread(new ToastRunnable(this, 0));
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            runOnUiThread(new ToastRunnable(this, 2));
        } else {
            runOnUiThread(new ToastRunnable(this, 3));
        }
    }
}
