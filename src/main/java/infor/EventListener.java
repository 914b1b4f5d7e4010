package infor;

import android.os.Bundle;

/**
 * The Interface which needs to be implemented by the objects which want to receive event
 * notifications.
 */
public interface EventListener {

  /**
   * Listen event.
   *
   * @param eventId the event id
   * @param eventParams the event params
   */
  void onEvent(String eventId, Bundle eventParams);
}
