package infor;

/**
 * Wraps a string that is printed in angle brackets.
 */
public final class BracketedString {
    public final String value;

    public BracketedString(String value) {
        this.value = value;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // A null value prints as "<null>".
        return "<" + value + ">";
    }
}
