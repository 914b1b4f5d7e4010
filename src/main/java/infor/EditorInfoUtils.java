/*
 * Helpers for input-method editor data. isSurrogateAt tests one char for a low or high surrogate,
 * chosen by a direction flag. setSurroundingText writes the text around the cursor and two
 * positions into the EditorInfo extras under the EditorInfoCompat keys.
 */
package infor;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * fromLeft 0 tests for a low surrogate, 1 for a high surrogate, and any other value returns
     * false; an index outside the text throws.
     */
    public static boolean isSurrogateAt(CharSequence text, int index, int fromLeft) {
        if (fromLeft == 0) {
            return Character.isLowSurrogate(text.charAt(index));
        }
        if (fromLeft != 1) {
            return false;
        }
        return Character.isHighSurrogate(text.charAt(index));
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence surroundingText, int cursorPosition, int composingTextStart) {
        // The extras bundle is created on first use, so existing entries are kept and these keys
        // are overwritten.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The builder copies the text, so later edits to the caller's text do not change the
        // stored value; null text is stored as null.
        SpannableStringBuilder builder = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorPosition);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", composingTextStart);
    }
}
