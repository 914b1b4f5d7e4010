package infor;

public interface IdentifiedItem {
    /**
     * The id comes wrapped in an Outcome.
     */
    Outcome<String> getId();
}
