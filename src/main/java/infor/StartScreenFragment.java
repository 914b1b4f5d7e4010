/*
 * Shows the start screen and lines its bubble up under the toolbar's navigation icon. It finds the
 * icon view by searching the toolbar for its content description, setting one temporarily if none
 * exists, then sets the bubble wrapper's start margin to the icon's horizontal centre relative to
 * the container, minus a padding.
 */
package infor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.ArrayList;
import java.util.Objects;

public class StartScreenFragment extends androidx.fragment.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.start_screen_fragment, viewGroup, false);
        View bubbleWrapper = rootView.findViewById(R.id.bubble_wrapper);
        // Requires the result of requireActivity() to be an ApplicationActivity, otherwise the cast throws.
        Toolbar toolbar = ((ApplicationActivity) requireActivity()).toolbar;
        // Static read; the value is unused.
        Float floatValue = AppUtils.densityScale;
        View view = null;
        // With no description, the temporary text "navigationIcon" is set so findViewsWithText has
        // something to match.
        boolean isEmpty = TextUtils.isEmpty(toolbar.getNavigationContentDescription());
        String description;
        if (!isEmpty) {
            CharSequence navigationContentDescription = toolbar.getNavigationContentDescription();
            Objects.requireNonNull(navigationContentDescription);
            description = navigationContentDescription.toString();
        } else {
            description = "navigationIcon";
        }
        toolbar.setNavigationContentDescription(description);
        ArrayList matches = new ArrayList();
        toolbar.findViewsWithText(matches, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (!matches.isEmpty()) {
            view = (View) matches.get(0);
        }
        // Restores the empty description so the temporary label does not stay on the toolbar.
        if (isEmpty) {
            toolbar.setNavigationContentDescription(null);
        }
        // If the wrapper or icon is missing, the bubble keeps its layout margin.
        if (bubbleWrapper != null && view != null) {
            int[] iconLocation = new int[2];
            view.getLocationInWindow(iconLocation);
            int[] parentLocation = new int[2];
            (viewGroup == null ? rootView : viewGroup).getLocationInWindow(parentLocation);
            int i = iconLocation[0] - parentLocation[0];
            ViewGroup.LayoutParams layoutParams = bubbleWrapper.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.LayoutParams iconLayoutParams = view.getLayoutParams();
                int i2 = 0;
                if (iconLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    i2 = ((ViewGroup.MarginLayoutParams) iconLayoutParams).getMarginStart();
                }
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart((((i + i2) + view.getPaddingStart()) + (view.getWidth() / 2)) - Math.round(getResources().getDimension(R.dimen.padding)));
            }
        }
        return rootView;
    }
}
