/*
 * Declares typed references to the overlay, container and cropped image view of one layout, plus
 * slots for a presenter and an image LiveData. Concrete subclasses implement the two abstract
 * setters that fill those slots.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;

public abstract class CroppedImageBinding extends ViewDataBinding {
	public final View overlayView;
	public final FrameLayout container;
	public final CUICroppedImageView croppedImage;
	/**
	 * Both variables start null and are assigned only through the abstract setters implemented by
	 * subclasses.
	 */
	public ServerUserData presenter;
	public LiveData<ImageState> imageLiveData;
	public CroppedImageBinding(final Object bindingComponent, final View root, final int localFieldCount, final View overlayView, final FrameLayout container, final CUICroppedImageView croppedImage) {
		super(bindingComponent, root, localFieldCount);
		this.overlayView = overlayView;
		this.container = container;
		this.croppedImage = croppedImage;
	}
	public abstract void setPresenter(ServerUserData presenter);
	public abstract void setImageData(LiveData<ImageState> resource);
}
