/*
 * Collects in document order every element in the subtree of root, root included, that the
 * selector matches. The walk is depth-first without recursion: it follows first children, next
 * siblings and parent links while counting depth.
 */
package infor;

public class TreeCollector {

    public static NodeList collectMatching(Selector query, ElementNode root) {
        NodeList elements = new NodeList();
        DomNode node = root;
        int depth = 0;
        while (node != null) {
            if (node instanceof ElementNode) {
                ElementNode element = (ElementNode) node;
                if (query.matches(root, element)) {
                    elements.items.add(element);
                }
            }
            // Goes down to the first child before any sibling, which makes this a pre-order walk.
            if (node.childNodes.size() > 0) {
                node = node.childNodes.get(0);
                depth++;
                continue;
            }
            // climb up until a node with a next sibling is found or the root level is reached
            while (node.nextSibling() == null && depth > 0) {
                node = node.parentNode;
                depth--;
            }
            // Climbing stops at depth 0, so being back at root ends the walk and root's own
            // siblings are never visited. For example, root with children A and B visits root, A
            // and B, then climbs from B back to root and stops.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
        return elements;
    }
}
