/*
 * Shows each result text in the fragment's TextView and reschedules the fragment's update
 * runnable.
 */
package infor;

import android.widget.TextView;

public class TextViewUpdater implements ResultCallback2 {
    public final TextFragment fragment;

    public TextViewUpdater(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        CharSequence content = (CharSequence) result;
        // Dropping pending posts first leaves one delayed run after quick repeated calls; the
        // repost happens even when textView is null.
        fragment.handler.removeCallbacks(fragment.updateRunnable);
        TextView textView = fragment.textView;
        if (textView != null) {
            textView.setText(content);
        }
        fragment.handler.postDelayed(fragment.updateRunnable, 2000L); // 延迟2秒后执行
    }
}
