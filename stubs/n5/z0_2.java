// Stand-in for the shrunk task helpers: q makes a failed task.
package n5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class z0_2 {
    public static Task<Object> q(Exception e) {
        return Tasks.forException(e);
    }
}
