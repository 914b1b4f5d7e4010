/*
 * Inserts received content into a TextView's editable text. A payload whose source is 2 comes back
 * untouched. Otherwise each clip item is converted to text, plain when flag 1 is set and styled
 * when it is not. The first non-null item replaces the selection, and later ones are appended on
 * new lines. Null is returned even when no item yields text.
 */
package infor;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

/**
 * Handles receiving content for a TextView.
 */
public final class ReceiveContentHandler implements androidx.core.view.OnReceiveContentListener {
    @Override
    public androidx.core.view.ContentInfoCompat onReceiveContent(View view, androidx.core.view.ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Objects.toString(payload);
        }
        if (payload.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        TextView textView = (TextView) view;
        // The casts require a TextView holding Editable text, or they throw ClassCastException.
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean handled = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item clipItem = clip.getItemAt(i);
            CharSequence item;
            // flag 1 asks for plain text without styling
            if ((flags & 1) != 0) {
                item = clipItem.coerceToText(context);
                if (item instanceof Spanned) {
                    item = item.toString();
                }
            } else {
                item = clipItem.coerceToStyledText(context);
            }
            if (item != null) {
                if (!handled) {
                    int selStart = Selection.getSelectionStart(text);
                    int selEnd = Selection.getSelectionEnd(text);
                    // Selection ends may be reversed or -1, so they are ordered and clamped at 0.
                    // For example, start 7 and end 3 give replace(3, 7), and no selection (-1, -1)
                    // gives insertion at 0.
                    int startSelection = Math.max(0, Math.min(selStart, selEnd));
                    int endSelection = Math.max(0, Math.max(selStart, selEnd));
                    Selection.setSelection(text, endSelection);
                    text.replace(startSelection, endSelection, item);
                    handled = true;
                } else {
                    // The newline goes in first, then the item at the selection end, which the
                    // insert moves past. Each extra item therefore lands on its own line after the
                    // previous one.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), item);
                }
            }
        }
        return null;
    }
}
