/*
 * Contract for anything that supplies its identifier asynchronously as a Play services Task.
 */
package infor;

import com.google.android.gms.tasks.Task;

public interface IdentifiedItem {
    Task<String> getId();
}
