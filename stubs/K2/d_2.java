// Stand-in for the shrunk result receiver of the update flow: completes its task with the result code.
package K2;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class d_2 extends ResultReceiver {
    public final TaskCompletionSource<Integer> b;
    public final int kind;

    public d_2(Handler handler, TaskCompletionSource<Integer> b, int kind) {
        super(handler);
        this.b = b;
        this.kind = kind;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        b.trySetResult(resultCode);
    }
}
