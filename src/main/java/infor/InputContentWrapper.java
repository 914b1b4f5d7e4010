/*
 * Wraps an InputContentImpl. The nested implementation casts its constructor argument to the
 * platform InputContentInfo, returns it from getContentInfo and forwards requestPermission to it.
 */
package infor;

import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper {

    public final InputContentImpl impl;

    public InputContentWrapper(final InputContentImpl object) {
        this.impl = object;
    }

    public static final class InputContentApi25Impl implements InputContentImpl {

        public final InputContentInfo info;

        /**
         * Any argument that is not an InputContentInfo makes the cast throw.
         */
        public InputContentApi25Impl(final Object o) {
            this.info = (InputContentInfo)o;
        }

        public Object getContentInfo() {
            return this.info;
        }

        public void requestPermission() {
            this.info.requestPermission();
        }
    }

    public interface InputContentImpl {
    }
}
