package infor;

/**
 * Holds either a success resource or a failed call. Each one-argument constructor leaves the other
 * field null.
 */
public class ResultHolder<T> {
    
    public Resource2<T> success;
    
    public Call failure;

    public ResultHolder(Resource2<T> success, Call failure) {
    }

    public ResultHolder(Resource2<T> success) {
        this.success = success;
    }

    public ResultHolder(Call failure) {
        this.failure = failure;
    }
}
