/*
 * A single callback class whose behavior is chosen by kind. Kind 0 forwards success to a wrapped
 * BlockingCallback's onAction. Kind 3 counts down a one-count latch on success, failure or action.
 * Kind 4 cancels a ResultSource's task on action. Kinds 1 and 2 hold a CompletionSource or a
 * nested kind-1 callback. Each method casts target to the type that certain kinds store, so it
 * suits only those kinds.
 */
package infor;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

public class BlockingCallback implements SuccessListener, OnFailureListener, ActionListener {
   public final int kind;
   public final Object target;

   @Override
    public void onSuccess(Object item) {
        switch(this.kind) {
        case 0:
            Void result = (Void) item;
            ((BlockingCallback) this.target).onAction();
            break;
        default:
            ((CountDownLatch) this.target).countDown();
        }

    }

   @Override
    public void onAction() {
        switch(this.kind) {
        case 3:
            ((CountDownLatch) this.target).countDown();
            break;
        default:
            ((ResultSource) this.target).task.setCanceled();
        }

    }

   /**
    * Kind 2 wraps a nested BlockingCallback(1), and any other int wraps a new CompletionSource.
    * complete() works only for kind 2.
    */
   public BlockingCallback(int i) {
        this.kind = i;
        if (i != 2) {
            this.target = new CompletionSource<Void>();
        } else {
            this.target = new BlockingCallback(1);
        }

    }


   @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

   /**
    * Returns the isComplete result of the kind-1 CompletionSource.
    */
   public boolean isPending() {
        return ((CompletionSource) this.target).isComplete();
    }

   /**
    * Reaches through the nested kind-1 callback and completes its CompletionSource with a null
    * result.
    */
   public void resetPending() {
        ((CompletionSource) ((BlockingCallback) this.target).target).setResult((Void) null);
    }

   /**
    * The task argument is not kept; only a new one-count latch is stored.
    */
   public BlockingCallback(Task<?> task) {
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
