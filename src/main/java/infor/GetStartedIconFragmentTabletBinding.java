/*
 * Holds typed references to the views of the tablet get-started layout, along with a BannerData
 * view model slot. The static inflate hands the layout id to DataBindingUtil and casts the
 * returned binding to this type. Callers then fill the view model slot through setViewModel.
 */
package infor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * The concrete subclass comes from DataBindingUtil.inflate, and it implements setViewModel.
 */
public abstract class GetStartedIconFragmentTabletBinding extends ViewDataBinding {
	public final ConstraintLayout rootLayout;
	public final TextView titleView;
	public final TextView subtitleView;
	/**
	 * Holds the binding object of the nested card layout rather than a View, so its views are
	 * reached through that binding's own fields.
	 */
	public final CardFrameBinding contentLayout;
	public final CUISlidingConstraintLayout slidingLayout;
	public BannerData viewModel;
	public GetStartedIconFragmentTabletBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final TextView titleView, final TextView subtitleView, final CardFrameBinding contentLayout, final Space marginStart, final Space marginEnd, final CUISlidingConstraintLayout slidingLayout) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.contentLayout = contentLayout;
		this.slidingLayout = slidingLayout;
	}
	public abstract void setViewModel(BannerData viewModel);
	/**
	 * With attachToParent true the inflated root is added to parent; with false, parent only
	 * supplies layout parameters, and the caller must attach the root itself.
	 */
	public static GetStartedIconFragmentTabletBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		return (GetStartedIconFragmentTabletBinding) androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.cui_get_started_icon_fragment_tablet, parent, attachToParent);
	}
}
