package infor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment that shows one text and refreshes it: whoever builds it sets updateRunnable, which
 * asks for the text again, and a TextViewUpdater shows each answer and posts the next update on
 * handler. The text view exists only while the fragment's view does.
 */
public class TextFragment extends androidx.fragment.app.Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updateRunnable;
    public TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        return textView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No update is left pending for a view that is gone.
        handler.removeCallbacks(updateRunnable);
        textView = null;
    }
}
