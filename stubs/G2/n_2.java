// Stand-in for the shrunk snackbar record: its callback a and duration b.
package G2;

import java.lang.ref.WeakReference;

public final class n_2 {
    public final WeakReference<f> a;
    public int b;

    public n_2(int duration, f callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}
