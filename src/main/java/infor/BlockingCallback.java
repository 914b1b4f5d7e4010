package infor;

import java.util.concurrent.CountDownLatch;

/**
 * The type of target depends on kind, and each method casts target to that type. Calling a method
 * meant for another kind throws ClassCastException.
 */
public class BlockingCallback implements SuccessListener, FailureListener, ActionListener {
   public final int kind;
   public final Object target;

   @Override
    public void onSuccess(Object item) {
        switch(this.kind) {
        case 0:
            Void result = (Void) item;
            ((BlockingCallback) this.target).onDone();
            break;
        default:
            ((CountDownLatch) this.target).countDown();
        }

    }

   @Override
    public void onDone() {
        switch(this.kind) {
        case 3:
            ((CountDownLatch) this.target).countDown();
            break;
        default:
            ((ResultSource) this.target).task.finish();
        }

    }

   /**
    * Kind 2 wraps a nested BlockingCallback(1), and any other int wraps a new CompletableTask.
    * complete() works only for kind 2.
    */
   public BlockingCallback(int i) {
        this.kind = i;
        if (i != 2) {
            this.target = new CompletableTask();
        } else {
            this.target = new BlockingCallback(1);
        }

    }


   @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

   public boolean isComplete() {
        return ((CompletableTask) this.target).isComplete();
    }

   public void complete() {
        ((CompletableTask) ((BlockingCallback) this.target).target).setResult((Void) null);
    }

   /**
    * The task is not stored. Kind 3 counts down a one-shot latch in onDone.
    */
   public BlockingCallback(PendingTask task) {
        this.kind = 3;
        this.target = new CountDownLatch(1);
    }

   public BlockingCallback(ResultSource source) {
        this.kind = 4;
        this.target = source;
    }

   public BlockingCallback(BlockingCallback blockingCallback) {
        this.kind = 0;
        this.target = blockingCallback;
    }
}
