package infor;

/**
 * A content node that a reply refers to is not known.
 */
public class NodeNotFoundException extends RuntimeException {
    public NodeNotFoundException(String message) {
        super(message);
    }
}
