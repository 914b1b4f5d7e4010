package infor;

import android.view.View;

import com.branerix.dashboards.dashboard.Navigator;

/**
 * The navigator's tasks: 0 shows it, 1 ends the hide animation by taking it off the screen, 2 hides it.
 */
public final class NavigatorTask implements Runnable {
    public final Navigator navigator;
    public final int kind;

    public NavigatorTask(Navigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                navigator.show();
                break;
            case 1:
                navigator.setVisibility(View.GONE);
                break;
            default:
                navigator.hide();
                break;
        }
    }
}
