package infor;

public class BooleanTaskMapper implements TaskContinuation {
    public BooleanTaskMapper(TaskSource taskSource){}

    @Override
    public TaskResult apply(Object obj){
        Void v = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }
}
