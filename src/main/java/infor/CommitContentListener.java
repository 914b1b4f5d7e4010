package infor;

import android.os.Bundle;

/**
 * Told when an input method commits rich content (an image, a GIF) into an editor. Returns true
 * when the content was handled.
 */
public interface CommitContentListener {
    boolean onCommitContent(InputContentWrapper inputContentInfo, int flags, Bundle opts);
}
