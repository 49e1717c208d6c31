// Stand-in for the shrunk wrapper of an ActivityResultLauncher.
package e;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public final class d_2 {
    private final ActivityResultLauncher<Intent> launcher;

    public d_2(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public final void v(Intent intent) {
        launcher.launch(intent);
    }
}
