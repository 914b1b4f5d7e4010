/*
 * Serializable receiver for a task that ends in cancellation, an ApiError or a typed result.
 */
package infor;

import java.io.Serializable;

public interface TaskCallback<T> extends Serializable {

    void onCancelled();

    void onError(ApiError error);

    void onSuccess(T result);
}
