package infor;

/**
 * How a ComparisonFilter compares a number with its operands; the numbers are those stored in the message.
 */
public enum ComparisonType {
    UNKNOWN_COMPARISON_TYPE(0),
    LESS_THAN(1),
    GREATER_THAN(2),
    EQUAL(3),
    BETWEEN(4);

    public final int number;

    ComparisonType(int number) {
        this.number = number;
    }

    /** The type stored as number, or null for a number no type has. */
    public static ComparisonType forNumber(int number) {
        for (ComparisonType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
