// Stand-in for the shrunk snackbar action listener: runs the listener, then dismisses the snackbar.
package G2;

import android.view.View;

public final class k_2 implements View.OnClickListener {
    private final l_2 snackbar;
    public final int kind;
    private final View.OnClickListener listener;

    public k_2(l_2 snackbar, int kind, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.t.dismiss(1);
    }
}
