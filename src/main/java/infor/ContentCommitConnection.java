/*
 * Wraps an InputConnection so that committed rich content reaches a listener before the wrapped
 * connection sees it.
 */
package infor;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * An input connection that overrides the commitContent method to call the listener.
 */
public class ContentCommitConnection extends InputConnectionWrapper {

    public final CommitContentListener commitListener;

    public ContentCommitConnection(InputConnection target, boolean mutable, CommitContentListener listener) {
        super(target, mutable);
        commitListener = listener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // A true from the listener consumes the content; otherwise it passes on to the target.
        // Non-null info is wrapped for the listener, and null stays null.
        if (commitListener.onCommitContent(inputContentInfo == null ? null : new InputContentWrapper(new InputContentWrapper.InputContentApi25Impl(inputContentInfo)), flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
