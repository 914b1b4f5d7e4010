/*
 * Supplies one shared ThreadFactory whose threads all carry the same fixed name and run the given
 * task.
 */
package infor;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory
  implements ThreadFactory
{
  public static final HeartbeatThreadFactory instance = new HeartbeatThreadFactory();
  
  @Override
  public Thread newThread(Runnable runnable)
  {
    return new Thread(runnable, "heartbeat-information-executor");
  }
}
