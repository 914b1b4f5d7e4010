package infor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread factory which creates threads with names starting with a name and
 * with an incrementing suffix.
 */
public class NamedThreadFactory implements ThreadFactory {
  public final String name;
  public final AtomicLong n;
  
  /**
   * Constructor.
   * 
   * @param name the name given to the threads created by this factory.
   * @param n1 a reference to a long, that will be used as an increment
   *          counter for the names of the threads created by this factory. This
   *          value can be set up to an arbitrary long n, in which case the
   *          first thread created by this factory will have a suffix n. The
   *          value will be modified by this Factory.
   */
  public NamedThreadFactory(String name, AtomicLong n1) {
    this.name = name;
    this.n = n1;
  }

  @Override
  public Thread newThread(final Runnable r) {
    // The thread comes from the default factory and is renamed afterwards.
    Thread t = Executors.defaultThreadFactory().newThread(new PriorityTask2() {
      @Override
      public void execute() {
        r.run();
      }
    });
    // getAndIncrement keeps names unique under concurrent calls and a shared counter. Example:
    // name "w-" and counter 5 give w-5, then w-6.
    t.setName(name + n.getAndIncrement());
    return t;
  }
}
