/*
 * Holds the views of the server list screen as final fields. It also holds three bindable
 * variables, the header items, a click listener and the view model, each set through an abstract
 * setter that a subclass implements. inflate builds an instance from the layout.
 */
package infor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.commonui.core.uicomponents.CUISlidingLinearLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the layout cui_server_settings_main_fragment: the server list with its add button,
 * app bar and bottom buttons.
 */
public abstract class ServerSettingsMainBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final AppBarBinding appBarBinding;
    public final CoordinatorLayout innerContainer;
    public final RecyclerView recyclerView;
    public final CUISlidingLinearLayout slidingLayout;
    /**
     * These three stay null until their setters run, because the constructor does not set them.
     */
    public HeaderItem[] items;
    public View.OnClickListener clickListener;
    public ServerSettingsMainViewModel viewModel;

    protected ServerSettingsMainBinding(Object component, View root, int localFieldCount, FloatingActionButton fab,
            AppBarBinding appBarBinding, CoordinatorLayout innerContainer, RecyclerView recyclerView,
            CUISlidingLinearLayout slidingLayout) {
        super(component, root, localFieldCount);
        this.fab = fab;
        this.appBarBinding = appBarBinding;
        this.innerContainer = innerContainer;
        this.recyclerView = recyclerView;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setItems(HeaderItem[] items);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(ServerSettingsMainViewModel viewModel);

    /**
     * Passing a null component makes the data binding library use its default component, and
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static ServerSettingsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.cui_server_settings_main_fragment, root, attachToRoot, null);
    }
}
