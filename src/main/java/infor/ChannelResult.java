/*
 * Defines one BracketedString marker per channel outcome: empty, offer success or failure, poll
 * failure, enqueue failure and close handler invoked, each built with its own name as label.
 */
package infor;

public final class ChannelResult {
    public static final BracketedString EMPTY = new BracketedString("EMPTY");
    public static final BracketedString OFFER_SUCCESS = new BracketedString("OFFER_SUCCESS");
    public static final BracketedString OFFER_FAILED = new BracketedString("OFFER_FAILED");
    public static final BracketedString POLL_FAILED = new BracketedString("POLL_FAILED");
    public static final BracketedString ENQUEUE_FAILED = new BracketedString("ENQUEUE_FAILED");
    public static final BracketedString ON_CLOSE_HANDLER_INVOKED = new BracketedString("ON_CLOSE_HANDLER_INVOKED");
}
