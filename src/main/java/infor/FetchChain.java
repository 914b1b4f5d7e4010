package infor;

import android.os.Handler;

import java.util.List;
import java.util.Objects;

/**
 * Continues a chain of widget parameter steps each time the previous step reports its result.
 */
public final class FetchChain implements ResultCallback7 {

    /**
     * <p>Constructor for FetchChain.</p>
     *
     * @param commandHandler a {@link infor.PluginCommandHandler} object.
     * @param timer          a {@link infor.CountedTimer} object.
     * @param success        a boolean.
     * @param callback       a {@link infor.ResultCallback7} object.
     * @param list           a {@link java.util.List} object.
     * @param list2          a {@link java.util.List} object.
     * @param s              a {@link java.lang.String} object.
     * @param handler        a {@link android.os.Handler} object.
     */
    public FetchChain(final PluginCommandHandler commandHandler, final CountedTimer timer, final boolean success, final ResultCallback7 callback, final List list, final List list2, final String s, final Handler handler) {
        this.commandHandler = commandHandler;
        this.timer = timer;
        this.success = success;
        this.callback = callback;
        this.items = list;
        this.args = list2;
        this.tag = s;
        this.handler = handler;
    }

    /** {@inheritDoc} */
    @Override
    public final void onResult(final Object o) {
        Objects.requireNonNull(this.commandHandler);
        // The timer is cancelled on every result, before any of the three outcomes below.
        this.timer.cancel();

        // The cast is evaluated only when success is set. A null result then throws
        // NullPointerException, and a non-Boolean throws ClassCastException. A false result stops
        // the chain and reports false.
        if (this.success && !(boolean) o) {
            this.callback.onResult(false);
            return;
        }

        // Remaining items go back to the command handler with the same args, flag, tag, callback
        // and handler. Only an empty list reports true.
        if (this.items.size() > 0) {
            this.commandHandler.processWidgetParameters(this.items, this.args, this.success, this.tag, this.callback, this.handler);
            return;
        }

        this.callback.onResult(true);
    }

    public final PluginCommandHandler commandHandler;
    public final CountedTimer timer;
    public final boolean success;
    public final ResultCallback7 callback;
    public final List items;
    public final List args;
    public final String tag;
    public final Handler handler;
}
