package infor;

import android.view.View;

/** The introduction's second button: hidden and without an action. */
public final class SecondaryClickListener implements View.OnClickListener {
    public static final SecondaryClickListener INSTANCE = new SecondaryClickListener();

    @Override
    public void onClick(View view) {
    }
}
