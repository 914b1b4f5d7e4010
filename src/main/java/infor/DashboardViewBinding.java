/*
 * Base data binding for a dashboard view, holding a container frame and view stub holders for the
 * toolbar, header and footer, plus the loading mask view model set through the abstract setter.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardViewBinding extends ViewDataBinding
{

    public final FrameLayout container;

    public final ViewStubHolder footer;

    public final ViewStubHolder header;

    public final ViewStubHolder toolbar;

    public LoadingMaskViewModel viewModel;

    public abstract void setViewModel(LoadingMaskViewModel p0);

    /**
     * The root view and field count go to the binding base first, then the four views are stored.
     */
    public DashboardViewBinding(Object bindingComponent, View root, int localFieldCount, ViewStubHolder toolbar, 
                      FrameLayout container, ViewStubHolder header, ViewStubHolder footer)
    {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.header = header;
        this.footer = footer;
    }

}
