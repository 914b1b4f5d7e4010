package infor;

/**
 * Tells whether an int (such as an enum number) is valid.
 */
public interface IntChecker {
    boolean isValid(int value);
}
