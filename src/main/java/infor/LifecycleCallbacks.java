package infor;

/**
 * One callback per lifecycle stage, each given the owner that changed state.
 */
public interface LifecycleCallbacks extends LifecycleListener {
   void onCreated(LifecycleProvider owner);

   void onDestroyed(LifecycleProvider owner);

   void onPaused(LifecycleProvider owner);

   void onResumed(LifecycleProvider owner);

   void onStarted(LifecycleProvider owner);

   void onStopped(LifecycleProvider owner);
}
