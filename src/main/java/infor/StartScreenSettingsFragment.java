/*
 * Settings screen for choosing the start screen, with dashboard, empty and default rows.
 * onCreateView inflates the layout, stores the three rows and gives them one shared click
 * listener. onViewCreated then adds a checkmark to the row matching the current DashboardSettings,
 * so it relies on the row fields set in onCreateView. The settings object is read from the session
 * once, at construction.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

public class StartScreenSettingsFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public CUIRowItem dashboardItem;
    public CUIRowItem emptyItem;
    public CUIRowItem defaultItem;
    
    public final DashboardSettings settings;
    
    public StartScreenSettingsFragment() {
        // Taken from the SessionManager singleton when the fragment is constructed, not when its
        // view is built.
        settings = SessionManager.getInstance().dashboardState.settings;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.toolbar_settings_start_screen);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View validatedView = inflater.inflate(R.layout.set_start_screen_mode, container, false);
        
        dashboardItem = validatedView.findViewById(R.id.start_screen_dashboard);
        emptyItem = validatedView.findViewById(R.id.start_screen_empty);
        defaultItem = validatedView.findViewById(R.id.start_screen_default);
    
        // A single listener built with this fragment handles all three rows.
        DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(this);
        dashboardItem.setOnClickListener(dispatchingClickListener);
        emptyItem.setOnClickListener(dispatchingClickListener);
        defaultItem.setOnClickListener(dispatchingClickListener);
        return validatedView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CUIRowItem item;
        // The inherit flag wins over startMode. Otherwise startMode 1 picks the dashboard row and
        // any other value, such as 0, picks the empty row.
        if (settings.getInheritStartMode()) { // use default
            item = defaultItem;
        } else {
            if (settings.startMode.intValue() == 1) {
                item = dashboardItem;
            } else {
                item = emptyItem;
            }
        }
    
        // A new checkmark view is created on every call and sized to wrap its drawable.
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(IconUtils.getIcon(requireContext(), R.drawable.ui_controls__checkmark__checkmark));
        
        FrameLayout rightPart = item.getRightPart();
        {
            rightPart.addView(imageView);
            // Made visible after the checkmark is added, so it shows even if the right part was
            // hidden.
            rightPart.setVisibility(View.VISIBLE);
        }
    }
}
