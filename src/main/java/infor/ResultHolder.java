/*
 * Carries a ResultWrapper success, a Cancelable2 failure or both. The one-argument constructors
 * leave the other field null, so readers test each field.
 */
package infor;

public class ResultHolder<T> {
    
    public ResultWrapper<T> success;
    
    public Cancelable2 failure;

    public ResultHolder(ResultWrapper<T> success, Cancelable2 failure) {
        this.success = success;
        this.failure = failure;
    }

    public ResultHolder(ResultWrapper<T> success) {
        this.success = success;
    }

    public ResultHolder(Cancelable2 failure) {
        this.failure = failure;
    }
}
