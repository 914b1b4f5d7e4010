/*
 * Turns a successful Void task into an already-completed task whose result is Boolean.TRUE, for
 * use as a success continuation.
 */
package infor;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;

public class BooleanTaskMapper implements SuccessContinuation {
    public BooleanTaskMapper(TaskCompletionSource taskSource){}

    @Override
    public Task then(Object obj){
        Void v = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }
}
