// Stand-in for the shrunk AppUpdateInfo.
package K2;

import android.app.PendingIntent;

/** a: availability (2 = available), b: install status (11 = downloaded), c: starts the flow, d: flow used. */
public final class a_2 {
    public final int a;
    public final int b;
    public final PendingIntent c;
    public boolean d;

    public a_2(int a, int b, PendingIntent c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
