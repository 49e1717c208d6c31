/*
 * Runs one of five callbacks chosen by kind, and kind also decides what type the argument must
 * have. Kind 0 builds an indefinite snackbar with a RESTART action backed by ViewClickHandler kind
 * 6, then registers it with the object from td.f(). Kind 1 stores an ad-free deadline fifteen
 * minutes ahead and schedules ToastRunnable kind 10 for that moment. Kind 2 passes a list to
 * UiUpdateRunnable kind 2 on the UI thread, and kind 3 starts PlayCoreDialogWrapperActivity with
 * the pending intent from its argument. Any other kind shows a string full screen in
 * HistoryActivity.
 */
package app.speech.callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bbqarmy.speech.HistoryActivity;
import com.bbqarmy.speech.MainActivity;
import com.bbqarmy.speech.R;
import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.td;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.install.InstallException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback shared by several screens, with kind picking the branch. Kinds 0 to 3 cast host to
 * MainActivity and any other kind casts it to HistoryActivity, so a mismatched pair throws
 * ClassCastException. Every branch returns Unit.INSTANCE.
 */
public final class ActivityActionHandler implements Function1<Object, Object> {
    /**
     * Branch selector fixed at construction; 0 to 3 are distinct branches, and every other value,
     * negatives included, runs the HistoryActivity branch.
     */
    public final int kind;
    /**
     * Held for the lifetime of this callback and cast afresh on each invoke, so its runtime class
     * must match kind.
     */
    public final AppCompatActivity host;

    /**
     * Neither argument is checked here; a mismatch between host and kind only surfaces when invoke
     * casts.
     */
    public ActivityActionHandler(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                K2.a_2 appUpdateInfo = (K2.a_2) obj;
                // 11: the update has been downloaded, offer a restart
                if (appUpdateInfo.b == 11) {
                    // If activity_main is absent, view starts as null, the walk below exits at
                    // once and the IllegalArgumentException is thrown.
                    View view = mainActivity.findViewById(R.id.activity_main);
                    ViewGroup viewGroup = null;
                    // Walk up to a CoordinatorLayout or the content frame, else keep the last FrameLayout seen
                    while (true) {
                        if (view instanceof CoordinatorLayout) {
                            viewGroup = (ViewGroup) view;
                            break;
                        }
                        // A FrameLayout other than the content frame is only remembered while the
                        // climb continues, so a CoordinatorLayout or android.R.id.content higher
                        // up replaces it; for example, activity_main as a FrameLayout under the
                        // content frame ends with the content frame chosen.
                        if (view instanceof FrameLayout) {
                            viewGroup = (ViewGroup) view;
                            if (view.getId() == android.R.id.content) {
                                break;
                            }
                        }
                        if (view != null) {
                            ViewParent parent = view.getParent();
                            view = parent instanceof View ? (View) parent : null;
                        }
                        if (view == null) {
                            break;
                        }
                    }
                    if (viewGroup == null) {
                        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                    }
                    Context context = viewGroup.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Two attributes of G2.l_2.C are resolved; if either is missing (-1) the plain
                    // snackbar layout is inflated, otherwise the include variant. The array is
                    // recycled only after both ids are read.
                    TypedArray attributes = context.obtainStyledAttributes(G2.l_2.C);
                    int resourceId = attributes.getResourceId(0, -1);
                    int resourceId2 = attributes.getResourceId(1, -1);
                    attributes.recycle();
                    // Inflated with attachToRoot false, so the view is not added to viewGroup at
                    // this point.
                    SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.mtrl_layout_snackbar : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
                    G2.l_2 snackbar = new G2.l_2(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
                    ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText("An update has just been downloaded.");
                    // Starts at -2, and because snackbar.k is set to -2 just below, duration
                    // equals -2 and the check before the lock is skipped, so -2 is the value that
                    // gets stored.
                    int timeout = -2;
                    snackbar.k = -2;
                    ViewClickHandler restartClickHandler = new ViewClickHandler(mainActivity, 6);
                    Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
                    // The literal is never empty, so the else branch always runs and B becomes
                    // true.
                    if (TextUtils.isEmpty("RESTART")) {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        snackbar.B = false;
                    } else {
                        snackbar.B = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText("RESTART");
                        actionView.setOnClickListener(new G2.k_2(snackbar, 0, restartClickHandler));
                    }
                    td snackbarManager = td.f();
                    AccessibilityManager accessibilityManager = snackbar.A;
                    int duration = snackbar.k;
                    // Only for a duration other than -2: on API 29 and above the accessibility
                    // manager may lengthen it, with flag 4 added when an action is shown. Below
                    // 29, an action plus touch exploration keeps -2; for example, duration 3000
                    // with B true and touch exploration on gives -2.
                    if (duration != -2) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, (snackbar.B ? 4 : 0) | 3);
                        } else if (!snackbar.B || !accessibilityManager.isTouchExplorationEnabled()) {
                            timeout = duration;
                        }
                    }
                    G2.f t = snackbar.t;
                    // All reads and writes of y and z happen under the lock on w. If g(t) holds, y
                    // gets the new timeout, messages tokened with y are removed from handler x and
                    // o(y) is called. Otherwise z is reused when it already refers to t or
                    // replaced with a new G2.n_2, and r() is called when y is null or b(y, 4)
                    // returns false.
                    synchronized (snackbarManager.w) {
                        if (snackbarManager.g(t)) {
                            G2.n_2 current = (G2.n_2) snackbarManager.y;
                            current.b = timeout;
                            ((Handler) snackbarManager.x).removeCallbacksAndMessages(current);
                            snackbarManager.o((G2.n_2) snackbarManager.y);
                        } else {
                            G2.n_2 next = (G2.n_2) snackbarManager.z;
                            if (next != null && next.a.get() == t) {
                                ((G2.n_2) snackbarManager.z).b = timeout;
                            } else {
                                snackbarManager.z = new G2.n_2(timeout, t);
                            }
                            G2.n_2 current = (G2.n_2) snackbarManager.y;
                            if (current == null || !snackbarManager.b(current, 4)) {
                                snackbarManager.y = null;
                                snackbarManager.r();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.host;
                fd rewardItem = (fd) obj;
                // Throws NullPointerException on a null reward before anything is written.
                Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
                // 900000 ms is 15 minutes, so the stored value is an epoch-millisecond deadline;
                // at a clock of 1,000,000 it stores 1,900,000 under adsDisabledTime.
                long currentTimeMillis = System.currentTimeMillis() + 900000;
                mainActivity2.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putLong("adsDisabledTime", currentTimeMillis).apply();
                mainActivity2.enableAdFreeMode();
                Toast.makeText(mainActivity2, R.string.ad_free_enabled_15_minutes, Toast.LENGTH_SHORT).show();
                // Fires after the same 900000 ms on the main looper, so ToastRunnable kind 10
                // calls restoreAdsIfExpired at the deadline; the post is not cancelled here and
                // keeps mainActivity2 referenced until it runs.
                new Handler(Looper.getMainLooper()).postDelayed(new ToastRunnable(mainActivity2, 10), 900000L);
                return Unit.INSTANCE;
            case 2:
                Activity activity = (MainActivity) this.host;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "emojis");
                // Runs the update directly when already on the UI thread, otherwise posts it to
                // that thread.
                activity.runOnUiThread(new UiUpdateRunnable(activity, 2, list));
                return Unit.INSTANCE;
            case 3:
                MainActivity mainActivity3 = (MainActivity) this.host;
                K2.a_2 appUpdateInfo2 = (K2.a_2) obj;
                // Field a decides whether anything happens: only value 2 continues. If c is null,
                // nothing is started.
                int updateAvailability = appUpdateInfo2.a;
                PendingIntent pendingIntent = appUpdateInfo2.c;
                if (updateAvailability == 2) {
                    // 0 | 1 | 2 is 3, so this check and the one on optionProperties pass and
                    // neither throws.
                    byte presentProperties = (byte) ((byte) (0 | 1) | 2);
                    if (presentProperties != 3) {
                        StringBuilder sb = new StringBuilder();
                        if ((presentProperties & 1) == 0) {
                            sb.append(" appUpdateType");
                        }
                        if ((presentProperties & 2) == 0) {
                            sb.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                    }
                    if (pendingIntent == null) {
                        pendingIntent = null;
                    }
                    if (pendingIntent != null) {
                        K2.e_2 appUpdateManager = mainActivity3.appUpdateManager;
                        if (appUpdateManager == null) {
                            // Throws UninitializedPropertyAccessException when appUpdateManager
                            // has not been set, so the following throw null is not reached.
                            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                            throw null;
                        }
                        byte optionProperties = (byte) ((byte) (0 | 1) | 2);
                        if (optionProperties != 3) {
                            StringBuilder sb = new StringBuilder();
                            if ((optionProperties & 1) == 0) {
                                sb.append(" appUpdateType");
                            }
                            if ((optionProperties & 2) == 0) {
                                sb.append(" allowAssetPackDeletion");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                        }
                        // If d is already true, a failed task with InstallException(-4) is created
                        // and no activity is started.
                        if (appUpdateInfo2.d) {
                            Tasks.forException(new InstallException(-4));
                        } else if (pendingIntent == null) {
                            Tasks.forException(new InstallException(-6));
                        } else {
                            // d is set before startActivity, so a second invoke with the same
                            // object takes the -4 branch instead of opening the dialog again.
                            appUpdateInfo2.d = true;
                            Intent intent = new Intent(mainActivity3, PlayCoreDialogWrapperActivity.class);
                            if (pendingIntent == null) {
                                pendingIntent = null;
                            }
                            // The wrapper activity receives the pending intent under
                            // confirmation_intent, and under result_receiver a K2.d_2 built from
                            // appUpdateManager.c and the completion source.
                            intent.putExtra("confirmation_intent", pendingIntent);
                            TaskCompletionSource<Integer> completionSource = new TaskCompletionSource<>();
                            intent.putExtra("result_receiver", new K2.d_2(appUpdateManager.c, completionSource, 0));
                            mainActivity3.startActivity(intent);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Each lateinit view read throws UninitializedPropertyAccessException if unset.
                // The updates are applied in order, so if deleteSelectedButton is unset, the text
                // view is already shown and the list already hidden when the exception is raised.
                HistoryActivity historyActivity = (HistoryActivity) this.host;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "text");
                TextView textView = historyActivity.fullScreenTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fullScreenTextView");
                    throw null;
                }
                textView.setText(str);
                TextView textView2 = historyActivity.fullScreenTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fullScreenTextView");
                    throw null;
                }
                // setTextSize(float) treats fullScreenTextSize as scaled pixels.
                textView2.setTextSize(historyActivity.fullScreenTextSize);
                View view = historyActivity.fullScreenTextView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fullScreenTextView");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                View view2 = historyActivity.recyclerView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                View view3 = historyActivity.deleteSelectedButton;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("deleteSelectedButton");
                throw null;
        }
    }
}
