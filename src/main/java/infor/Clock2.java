package infor;

/**
 * A clock giving the wall-clock time in milliseconds.
 */
public interface Clock2 {
    long currentTimeMillis();
}
