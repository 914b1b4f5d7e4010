/*
 * Closed two-case outcome of a focus attempt; each case prints its own qualified name through
 * toString.
 */
package infor

public sealed class FocusResult {
    public object UnableToFocus : FocusResult() {
        override fun toString(): String = "FocusResult.UnableToFocus"
    }

    public object Focused : FocusResult() {
        override fun toString(): String = "FocusResult.Focused"
    }
}
