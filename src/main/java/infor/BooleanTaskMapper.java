package infor;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;

public class BooleanTaskMapper implements SuccessContinuation {
    public BooleanTaskMapper(TaskSource taskSource){}

    @Override
    public Task then(Object obj){
        Void v = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }
}
