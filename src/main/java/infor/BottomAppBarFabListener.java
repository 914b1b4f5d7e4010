/*
 * Reacts to a floating action button's visibility callback by setting the button's horizontal
 * translation from a value the bottom app bar computes from the stored offset. It then registers a
 * nested listener that hands the bar back to a static call on BottomAppBar.
 */
package infor;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarFabListener extends FloatingActionButton.OnVisibilityChangedListener {

    public final BottomAppBar bottomBar;
    public final int horizontalOffset;

    public BottomAppBarFabListener(BottomAppBar bottomBar, int horizontalOffset) {
        this.bottomBar = bottomBar;
        this.horizontalOffset = horizontalOffset;
    }

    // Moves the FAB horizontally, then notifies the bar once the FAB has changed visibility again.
    @Override
    public void a(@NonNull FloatingActionButton fab) {
        fab.setTranslationX(bottomBar.F(horizontalOffset));
        // A new anonymous listener is created and registered on every outer callback, with true
        // passed as the second argument.
        fab.p(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void b(@NonNull FloatingActionButton fab) {
                BottomAppBar.y(bottomBar);
            }
        }, true);
    }

}
