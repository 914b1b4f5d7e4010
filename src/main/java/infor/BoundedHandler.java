package infor;

public abstract class BoundedHandler {

    final public int minSize;

    final public int maxSize;

    /**
     * Both bounds are fixed at construction; subclasses decide how apply uses them.
     */
    public BoundedHandler(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    /**
     * Applies this handler to the given database.
     *
     * @param database The database to work on
     */
    public abstract void apply(SqliteDatabaseApi database);
}
