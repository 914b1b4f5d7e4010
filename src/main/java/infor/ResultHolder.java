package infor;

/**
 * Holds either a success resource or a failed call. Each one-argument constructor leaves the other
 * field null.
 */
public class ResultHolder<T> {
    
    public ResultWrapper<T> success;
    
    public Call failure;

    public ResultHolder(ResultWrapper<T> success, Call failure) {
    }

    public ResultHolder(ResultWrapper<T> success) {
        this.success = success;
    }

    public ResultHolder(Call failure) {
        this.failure = failure;
    }
}
