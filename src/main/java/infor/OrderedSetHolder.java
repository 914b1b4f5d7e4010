/*
 * Collection adapter whose new collections are LinkedHashSets, so duplicates are dropped and
 * insertion order kept.
 */
package infor;

import java.util.Collection;
import java.util.LinkedHashSet;

public class OrderedSetHolder extends CollectionAdapterBase {
    public OrderedSetHolder(ElementAdapter elementAdapter) {
        super(elementAdapter, null);
    }

    @Override
    public Collection newCollection() {
        return new LinkedHashSet();
    }
}
