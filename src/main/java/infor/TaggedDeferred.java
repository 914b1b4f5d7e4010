/*
 * Pairs a ResultCallback7 with a String tag; both fields are public and mutable, and a getter
 * returns the callback.
 */
package infor;

public class TaggedDeferred<T> {
    public ResultCallback7<T> deferred;
    public String tag;

    public TaggedDeferred(ResultCallback7<T> resultCallback, String str) {
        this.deferred = resultCallback;
        this.tag = str;
    }

    public ResultCallback7<T> getDeferred() {
        return this.deferred;
    }
}
