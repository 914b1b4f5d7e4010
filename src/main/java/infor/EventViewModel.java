/*
 * Holds two event streams, Boolean events and navigation directions, each created once and stored
 * in two fields, one typed as LiveCookie and one as LiveData, that refer to the same object.
 */
package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavDirections;

public final class EventViewModel extends ViewModel {

    public final LiveCookie<Event<Boolean>> booleanEvents;
    public final LiveData<Event<Boolean>> booleanEventsLive;
    public final LiveCookie<Event<NavDirections>> navigationEvents;
    public final LiveData<Event<NavDirections>> navigationEventsLive;

    public EventViewModel() {
        booleanEvents = new LiveCookie<Event<Boolean>>();
        navigationEvents = new LiveCookie<Event<NavDirections>>();
        booleanEventsLive = booleanEvents;
        navigationEventsLive = navigationEvents;
    }
}
