package infor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Makes the text views of a menu root's text switchers, in the menu's theme.
 */
public class MenuTextFactory implements ViewSwitcher.ViewFactory {
    public final Context context;

    public MenuTextFactory(Context context) {
        this.context = context;
    }

    @Override
    public View makeView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        return view;
    }
}
