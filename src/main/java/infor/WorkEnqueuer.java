/*
 * An abstract base for unique named work. Subclasses enqueue lists of requests, cancel by name and
 * observe WorkInfo as LiveData.
 */
package infor;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;
import androidx.work.Operation;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkEnqueuer {
    // Wraps the single request in an immutable one-element list, so subclasses only implement the
    // list form.
    public Operation enqueueUniqueWork(String name, androidx.work.ExistingWorkPolicy enqueueNewWorkPolicy, androidx.work.OneTimeWorkRequest work) {
        return this.enqueueUniqueWorkList(name, enqueueNewWorkPolicy, Collections.singletonList(work));
    }

    public abstract Operation cancelUniqueWork(String name);

    public abstract Operation enqueueUniqueWorkList(String name, androidx.work.ExistingWorkPolicy enqueueNewWorkPolicy, List<androidx.work.OneTimeWorkRequest> work);

    public abstract LiveData<List<androidx.work.WorkInfo>> getWorkInfosForUniqueWork(String uniqueWorkName);
}
