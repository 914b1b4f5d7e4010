package infor;

/**
 * One of the app graph's small stateless mappers, told apart by kind (see
 * AppComponent.createDependencyGraph).
 */
public final class MapperFactory {
    public final int kind;

    public MapperFactory(int kind) {
        this.kind = kind;
    }
}
