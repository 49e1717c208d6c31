/*
 * Handles dialog button clicks for MainActivity, with kind choosing the action. Kind 1 opens this
 * app's system details page through settingsLauncher, kind 3 saves the privacy-policy flag, and
 * every other kind finishes the activity.
 */
package app.speech.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.bbqarmy.speech.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogClickHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Only kind 0 rejects a null dialog, throwing NullPointerException before finish.
                Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
                activity.finish();
                return;
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                ActivityResultLauncher<Intent> launcher = activity.settingsLauncher;
                // With no launcher set, the click does nothing.
                if (launcher != null) {
                    launcher.launch(intent);
                    return;
                }
                return;
            case 2:
                activity.finish();
                return;
            case 3:
                SharedPreferences.Editor edit = activity.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit();
                edit.putBoolean("PREFS_KEY_PRIVACY_POLICY", true);
                // commit writes synchronously on the calling thread, and its success result is
                // ignored.
                edit.commit();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
