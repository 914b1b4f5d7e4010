package infor;

import android.view.View;
import android.widget.Toast;

/** Shows the result of the debug test code next to the button that ran it. */
public final class TestCodeResultHandler implements Runnable {
    public final String result;
    public final View view;

    public TestCodeResultHandler(String result, View view) {
        this.result = result;
        this.view = view;
    }

    @Override
    public void run() {
        Toast.makeText(view.getContext(), result, Toast.LENGTH_SHORT).show();
    }
}
