package infor;

/**
 * A transition that an animator listener ends when its animator ends.
 */
public interface ViewTransition {
    void end();
}
