/*
 * Interface for objects that supply an androidx ViewModelStore through getSource.
 */
package infor;

public interface Titled {
    androidx.lifecycle.ViewModelStore getSource();
}
