package infor;

public final class ValidIdPredicate implements IntChecker {
    public static final IntChecker INSTANCE = new ValidIdPredicate();

    @Override
    public final boolean isValid(int i) {
        // An id is valid only when it is the number of a ComparisonType.
        return ComparisonType.forNumber(i) != null;
    }
}
