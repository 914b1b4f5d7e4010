package infor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Names of the events that are not forwarded to analytics listeners. */
public final class EventFilter {
    public static final Set<String> blockedEvents = new HashSet<>(Arrays.asList("_ac", "campaign_details", "_ug",
            "_iapx", "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire", "_in", "_xa", "_xu",
            "_aq", "_aa", "_ai"));

    private EventFilter() {
    }
}
