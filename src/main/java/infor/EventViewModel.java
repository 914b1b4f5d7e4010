package infor;

import androidx.lifecycle.LiveData;

public final class EventViewModel extends CloseableKeyedCache {

    public final LiveCookie<Event<Boolean>> booleanEvents;
    public final LiveData<Event<Boolean>> booleanEventsLive;
    public final LiveCookie<Event<NavigationTarget>> navigationEvents;
    public final LiveData<Event<NavigationTarget>> navigationEventsLive;

    public EventViewModel() {
        booleanEvents = new LiveCookie<Event<Boolean>>();
        navigationEvents = new LiveCookie<Event<NavigationTarget>>();
        // The LiveData fields alias the mutable holders, so observers get every posted event
        // through the non-mutable type.
        booleanEventsLive = booleanEvents;
        navigationEventsLive = navigationEvents;
    }
}
