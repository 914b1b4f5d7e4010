package infor;

/**
 * Conditions that are tested each time they are asked.
 */
public interface Conditions {
    /** A condition: test() tells whether it holds now. */
    interface Check {
        boolean test();
    }
}
