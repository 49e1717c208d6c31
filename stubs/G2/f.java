// Stand-in for the shrunk snackbar manager callback: shows and dismisses one snackbar.
package G2;

import com.google.android.gms.internal.ads.td;

public final class f {
    private final l_2 snackbar;

    f(l_2 snackbar) {
        this.snackbar = snackbar;
    }

    public void show() {
        snackbar.parent.addView(snackbar.i);
    }

    public void dismiss(int event) {
        snackbar.parent.removeView(snackbar.i);
        td.f().dismissed(this);
    }
}
