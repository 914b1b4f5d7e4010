package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. The app's layouts
 * use no instance binding adapters, so it has no members; bindings receive it (or null).
 */
public interface DataBindingComponent {
}
