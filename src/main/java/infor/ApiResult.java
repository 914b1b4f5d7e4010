package infor;

/**
 * The outcome of a backend call. The HTTP client gives the raw exchange (the error details and,
 * when the server answered, its response); services give a value or a message, with a status
 * (1 failed, 2 succeeded, 3 cancelled).
 */
public class ApiResult<T> {
    public final ApiError error;
    public final BaseResponse response;
    public final T value;
    public final String message;
    public final int status;

    public ApiResult(ApiError error) {
        this(error, (BaseResponse) null);
    }

    public ApiResult(ApiError error, BaseResponse response) {
        this.error = error;
        this.response = response;
        this.value = null;
        this.message = null;
        this.status = response != null ? 2 : 1;
    }

    public ApiResult(T value, String message) {
        this(value, message, message == null ? 2 : 1);
    }

    public ApiResult(T value, String message, int status) {
        this.error = null;
        this.response = null;
        this.value = value;
        this.message = message;
        this.status = status;
    }

    public ApiError getError() {
        return error;
    }

    public BaseResponse getResponse() {
        return response;
    }
}
