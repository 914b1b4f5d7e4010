package infor;

/**
 * Something that produces a task's result when asked (CallableTask2 runs it on a worker thread).
 */
public interface TaskSource {
    Object execute();
}
