// Stand-in for Play's in-app update service: it serves the state set here before start (no update).
package K2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

public final class e_2 {
    public static int updateAvailability = 1;
    public static int installStatus;
    public final Handler c = new Handler(Looper.getMainLooper());
    private final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    /** Hands a fresh update info to the callback through c. */
    public void a(Function1<Object, Object> callback) {
        PendingIntent flow = updateAvailability == 2 ? PendingIntent.getActivity(context, 0,
                new Intent("android.intent.action.VIEW"), PendingIntent.FLAG_IMMUTABLE) : null;
        a_2 info = new a_2(updateAvailability, installStatus, flow);
        c.post(() -> callback.invoke(info));
    }

    /** Completes the downloaded update: it is installed. */
    public void b() {
        // In this stub, completing an update only changes the static fields, whereas Play's
        // completeUpdate restarts the app to install it.
        installStatus = 4;
        updateAvailability = 1;
    }
}
