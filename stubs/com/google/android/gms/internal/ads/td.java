// Stand-in for the shrunk SnackbarManager: one snackbar shows at a time, the next replaces it.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import G2.f;
import G2.n_2;

public final class td {
    private static final td instance = new td();
    public final Object w = new Object();
    public final Object x = new Handler(Looper.getMainLooper());
    public Object y;
    public Object z;

    public static td f() {
        return instance;
    }

    public boolean g(f callback) {
        return y != null && ((n_2) y).a.get() == callback;
    }

    /** Schedules the timeout; -2 shows it until dismissed. */
    public void o(n_2 record) {
        // Unlike Material's SnackbarManager, earlier timeouts for the record stay posted, and a
        // timeout dismisses the record without checking that it is still current.
        if (record.b != -2) {
            int millis = record.b > 0 ? record.b : record.b == 0 ? 2750 : 1500;
            ((Handler) x).postAtTime(() -> b(record, 2), record, SystemClock.uptimeMillis() + millis);
        }
    }

    public boolean b(n_2 record, int event) {
        f callback = record.a.get();
        if (callback == null) {
            return false;
        }
        ((Handler) x).removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void r() {
        synchronized (w) {
            y = z;
            z = null;
            f callback = y == null ? null : ((n_2) y).a.get();
            if (callback == null) {
                y = null;
                return;
            }
            callback.show();
            // The timeout starts as soon as show() is called, while Material starts it when the
            // snackbar reports it is shown.
            o((n_2) y);
        }
    }

    public void dismissed(f callback) {
        synchronized (w) {
            if (g(callback)) {
                y = null;
                if (z != null) {
                    r();
                }
            }
        }
    }
}
