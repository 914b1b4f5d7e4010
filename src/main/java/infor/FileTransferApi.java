/*
 * Callback-based file operations: save, load, upload and delete. Each method returns nothing and
 * reports its outcome only by passing an ApiResult to the given callback.
 */
package infor;

import java.io.File;
import kotlin.Unit;

public interface FileTransferApi {

    void saveItem(String data,
                  UserProfile2 file,
                  Transformer3<? super ApiResult<Boolean>, Unit> callback);

    void loadItem(String fileUID,
                  Transformer3<? super ApiResult<UserProfile2>, Unit> callback);

    void uploadFile(String filePath,
                    File file,
                    Transformer3<? super ApiResult<Boolean>, Unit> callback);

    void deleteItem(String fileUID,
                    Transformer3<? super ApiResult<Boolean>, Unit> callback);
}
