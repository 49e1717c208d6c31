/*
 * Runs one UI action on MainActivity chosen by kind, mostly a short Toast with a string resource
 * or literal, sometimes after switching ad-free mode on or off. Kinds 0 to 4 and 5 to 9 behave
 * pairwise alike. Kind 16 has its own parse-failure text, while 15 and every unknown kind show the
 * same message. Kind 10 rechecks ad expiry, and kind 11 pushes the current adsDisabled state to
 * adsManager. Toast.makeText needs a thread with a Looper, such as the main thread to which
 * ActivityActionHandler posts kind 10.
 */
package app.speech.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.bbqarmy.speech.MainActivity;
import com.bbqarmy.speech.R;

public final class ToastRunnable implements Runnable {
    /**
     * Values 0 to 16 are handled explicitly; anything else, negatives included, shows the generic
     * transcription failure.
     */
    public final int kind;
    public final MainActivity activity;

    public ToastRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.ad_free_canceled), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Kinds 1 and 6 enable ad-free mode first, then confirm with the 24-hour message;
                // nothing here records a deadline.
                activity.enableAdFreeMode();
                Toast.makeText(activity, activity.getString(R.string.ad_free_enabled_24_hours), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.ad_removed), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(activity, activity.getString(R.string.purchase_failed), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Toast.makeText(activity, activity.getString(R.string.billing_unavailable), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Toast.makeText(activity, activity.getString(R.string.ad_free_canceled), Toast.LENGTH_SHORT).show();
                return;
            case 6:
                activity.enableAdFreeMode();
                Toast.makeText(activity, activity.getString(R.string.ad_free_enabled_24_hours), Toast.LENGTH_SHORT).show();
                return;
            case 7:
                Toast.makeText(activity, activity.getString(R.string.ad_removed), Toast.LENGTH_SHORT).show();
                return;
            case 8:
                Toast.makeText(activity, activity.getString(R.string.purchase_failed), Toast.LENGTH_SHORT).show();
                return;
            case 9:
                Toast.makeText(activity, activity.getString(R.string.billing_unavailable), Toast.LENGTH_SHORT).show();
                return;
            case 10:
                // Reached from the 900000 ms post after a reward; whether ads return is decided
                // inside restoreAdsIfExpired.
                activity.restoreAdsIfExpired();
                return;
            case 11:
                // Reapplies the current flag: true calls enableAdFreeMode, false calls
                // disableAdFreeMode.
                if (activity.adsDisabled) {
                    activity.enableAdFreeMode();
                } else {
                    activity.disableAdFreeMode();
                }
                // Read again after the mode call, so the log and setAdsVisible use the flag as
                // that call left it; the log says hidden when true and shown when false.
                boolean adsDisabled = activity.adsDisabled;
                StringBuilder sb = new StringBuilder("広告の表示状態を更新します: ");
                sb.append(adsDisabled ? "非表示" : "表示");
                Log.d(activity.billingLogTag, sb.toString());
                AdsManager adsManager = activity.adsManager;
                // Without an adsManager, the visibility is not pushed and no error is raised.
                if (adsManager != null) {
                    adsManager.setAdsVisible(!adsDisabled);
                    return;
                }
                return;
            case 12:
                activity.enableAdFreeMode();
                Toast.makeText(activity, activity.getString(R.string.enable_ad_free), Toast.LENGTH_SHORT).show();
                return;
            case 13:
                activity.disableAdFreeMode();
                Toast.makeText(activity, activity.getString(R.string.disable_ad_free), Toast.LENGTH_SHORT).show();
                return;
            case 14:
                Toast.makeText(activity, activity.getString(R.string.microphone_permission_needed), Toast.LENGTH_SHORT).show();
                return;
            case 15:
                Toast.makeText(activity, "Transcription failed", Toast.LENGTH_SHORT).show();
                return;
            case 16:
                Toast.makeText(activity, "Failed to parse transcription result", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(activity, "Transcription failed", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
