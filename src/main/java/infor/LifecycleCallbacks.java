/*
 * Observer interface with six callbacks, one for each lifecycle transition, each receiving the
 * LifecycleOwner whose state changed.
 */
package infor;

public interface LifecycleCallbacks extends androidx.lifecycle.LifecycleObserver {
   void onCreated(androidx.lifecycle.LifecycleOwner owner);

   void onDestroyed(androidx.lifecycle.LifecycleOwner owner);

   void onPaused(androidx.lifecycle.LifecycleOwner owner);

   void onResumed(androidx.lifecycle.LifecycleOwner owner);

   void onStarted(androidx.lifecycle.LifecycleOwner owner);

   void onStopped(androidx.lifecycle.LifecycleOwner owner);
}
