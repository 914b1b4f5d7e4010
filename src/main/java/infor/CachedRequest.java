/*
 * An ElementNode that also carries its own NodeList in cache, while equality stays exactly as
 * ElementNode defines it.
 */
package infor;

public class CachedRequest extends ElementNode {
    public final NodeList cache = new NodeList();

    public CachedRequest(TagDefinition tagDefinition, String str, NodeAttributes attributes) {
        super(tagDefinition, str, attributes);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
