package infor;

/** An error code as it is logged: the numeric code, written as the errorCode field. */
public final class ErrorCode {
    public int code_;
}
