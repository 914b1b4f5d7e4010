package infor;

public final class ValidIdPredicate implements IntChecker {
    public static final IntChecker INSTANCE = new ValidIdPredicate();

    @Override
    public final boolean isValid(int i) {
        // An id is valid only when NumberedValue maps it to a non-null value.
        return NumberedValue.fromNumber(i) != null;
    }
}
