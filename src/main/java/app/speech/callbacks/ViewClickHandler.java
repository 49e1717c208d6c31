/*
 * One OnClickListener class serves several MainActivity buttons, and the kind given at
 * construction picks the action in onClick. MainActivity.onCreate assigns kinds 0 to 3 to record,
 * history, watch_ad and ad_free, in the order of its id array.
 */
package app.speech.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bbqarmy.speech.HistoryActivity;
import com.bbqarmy.speech.MainActivity;

/**
 * Click handler for MainActivity, chosen by kind: 0 to 3 are its buttons, 6 restarts into a
 * downloaded update.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ViewClickHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Recording starts at once only when the microphone permission is already held.
                // Otherwise request code 1 is sent, and MainActivity.onRequestPermissionsResult
                // starts listening if the user grants it.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    activity.startListening();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.RECORD_AUDIO}, 1);
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                return;
            case 2:
                activity.adsManager.showRewardedAd(new ActivityActionHandler(activity, 1));
                return;
            case 3:
                activity.buyAdFree();
                return;
            // Kinds 4 and 5, and any value not listed, fall through the switch and do nothing.
            case 6:
                activity.appUpdateManager.b();
                return;
        }
    }
}
