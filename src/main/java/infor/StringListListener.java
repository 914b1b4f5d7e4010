/*
 * Callback interface for lists of strings being added or removed.
 */
package infor;

import java.util.List;

public interface StringListListener {
    void onAdded(List<String> strings);
    void onRemoved(List<String> strings);
}
