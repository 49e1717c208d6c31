// Stand-in for the shrunk Snackbar: its view i, duration k, action flag B and manager callback t.
package G2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Wraps content; unlike Material's Snackbar, the constructor ignores its callback and skips null
 * checks.
 */
public final class l_2 {
    public static final int[] C = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup parent;
    public final FrameLayout i;
    public final AccessibilityManager A;
    public final f t = new f(this);
    public int k;
    public boolean B;

    public l_2(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        i = new FrameLayout(context);
        i.addView(content);
        A = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
