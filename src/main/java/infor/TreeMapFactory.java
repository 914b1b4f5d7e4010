package infor;

import java.util.TreeMap;

/**
 * Every call returns a new empty TreeMap; the constructor argument is not kept.
 */
public class TreeMapFactory implements Factory<Object> {
    public TreeMapFactory(ConstructorProvider provider) {}

    @Override
    public Object create() {
        return new TreeMap<>();
    }
}
