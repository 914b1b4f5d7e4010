/*
 * Exposes a file list as LiveData carrying an Event that wraps a Result.
 */
package infor;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.List;

public interface FileListProvider {
    LiveData<Event<Result<List<File>>>> getFileList();
}
