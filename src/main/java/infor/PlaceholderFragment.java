/*
 * An empty ViewModel subtype with no state or behavior of its own.
 */
package infor;

public final class PlaceholderFragment extends androidx.lifecycle.ViewModel {
}
