package infor;

/**
 * Pairs a result callback with a string tag; both fields are reassignable.
 */
public class TaggedDeferred<T> {
    public ResultCallback<T> deferred;
    public String tag;

    public TaggedDeferred(ResultCallback<T> resultCallback, String str) {
        this.deferred = resultCallback;
        this.tag = str;
    }

    public ResultCallback<T> getDeferred() {
        return this.deferred;
    }
}
