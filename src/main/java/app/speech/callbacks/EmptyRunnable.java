/*
 * Runnable that does nothing for kinds 0 and 1; any other kind only reads the static field
 * AlarmManagerSchedulerBroadcastReceiver.a and discards the value.
 */
package app.speech.callbacks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class EmptyRunnable implements Runnable {
    public final int kind;

    public EmptyRunnable(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                break;
            default:
                int receiverInit = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
        }
    }
}
