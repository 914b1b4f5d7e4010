package infor;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of cui_app_name_drawable: the image that shows the app name, bound to the app's
 * ClientSettings (theme).
 */
public abstract class ThemedImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public ClientSettings theme;

    public ThemedImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
