// Stand-in for the shrunk TaskCompletionSource of the update flow.
package g2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class i extends TaskCompletionSource<Integer> {}
