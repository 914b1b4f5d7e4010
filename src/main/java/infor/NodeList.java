/*
 * List of ElementNode objects that hands every List operation to an internal ArrayList and adds
 * deep cloning and two text renderings. toTreeString walks each node's subtree depth-first into a
 * TextAccumulator and joins the trimmed results with spaces. toString joins each node's render
 * output with newlines. The raw single-element add and set cast to ElementNode, so other types
 * throw ClassCastException; addAll has no such cast.
 */
package infor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class NodeList implements List, Cloneable {
    /**
     * Public backing list, so code that changes it directly skips the casts in add and set.
     */
    public List<ElementNode> nodes = new ArrayList<>();

    public boolean add(ElementNode elementNode) {
        return this.nodes.add(elementNode);
    }

    @Override
    public void add(int i, Object obj) {
        ElementNode elementNode = (ElementNode) obj;
        this.nodes.add(i, elementNode);
    }

    @Override
    public boolean addAll(Collection collection) {
        return this.nodes.addAll(collection);
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        return this.nodes.addAll(i, collection);
    }

    @Override
    public void clear() {
        this.nodes.clear();
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies fields shallowly, so nodes is replaced with a new list of cloned
            // nodes. Without this, the copy and the original would share one backing list.
            NodeList nodeList = (NodeList) super.clone();
            nodeList.nodes = new ArrayList<>();
            for (ElementNode node : this.nodes) {
                nodeList.nodes.add(node.clone());
            }
            return nodeList;
        } catch (CloneNotSupportedException e) {
            // NodeList implements Cloneable, so this path only rethrows unchecked if Object.clone
            // refuses anyway.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean contains(Object obj) {
        return this.nodes.contains(obj);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return this.nodes.containsAll(collection);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the backing list with obj, so a NodeList equals any List holding the same
        // elements in the same order.
        return this.nodes.equals(obj);
    }

    public String toTreeString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ElementNode elementNode : this.nodes) {
            // Puts one space between the outputs of consecutive nodes; an empty list yields an
            // empty string.
            if (stringBuilder.length() != 0) {
                stringBuilder.append(" ");
            }
            Objects.requireNonNull(elementNode);
            StringBuilder stringBuilder2 = new StringBuilder();
            TextAccumulator textAccumulator = new TextAccumulator(elementNode, stringBuilder2);
            TreeNode node = elementNode;
            // i is the current depth below elementNode and is passed to visitNode.
            int i = 0;
            // Depth-first walk over the subtree rooted at elementNode
            while (node != null) {
                textAccumulator.visitNode(node, i);
                // Descends to the first child when there is one.
                if (node.children.size() > 0) {
                    node = (TreeNode) node.children.get(0);
                    i++;
                } else {
                    // With no child, the walk climbs while there is no next sibling, but stops at
                    // depth 0 so it never rises above elementNode. For example, a root with one
                    // leaf child visits the root at 0 and the leaf at 1, then climbs back to the
                    // root and breaks.
                    while (node.nextSibling() == null && i > 0) {
                        node = node.parent;
                        i--;
                    }
                    // Reaching elementNode again means its subtree is finished; stepping to its
                    // sibling would visit nodes that belong to other entries.
                    if (node == elementNode) {
                        break;
                    }
                    node = node.nextSibling();
                }
            }
            // Each node's text is trimmed before joining, so leading and trailing whitespace from
            // the accumulator is dropped.
            stringBuilder.append(stringBuilder2.toString().trim());
        }
        return stringBuilder.toString();
    }

    @Override
    public Object get(int i) {
        return (ElementNode) this.nodes.get(i);
    }

    public ElementNode getNode(int i) {
        return (ElementNode) this.nodes.get(i);
    }

    @Override
    public int hashCode() {
        return this.nodes.hashCode();
    }

    @Override
    public int indexOf(Object obj) {
        return this.nodes.indexOf(obj);
    }

    @Override
    public boolean isEmpty() {
        return this.nodes.isEmpty();
    }

    @Override
    public Iterator<ElementNode> iterator() {
        return this.nodes.iterator();
    }

    @Override
    public int lastIndexOf(Object obj) {
        return this.nodes.lastIndexOf(obj);
    }

    @Override
    public ListIterator<ElementNode> listIterator() {
        return this.nodes.listIterator();
    }

    @Override
    public ListIterator<ElementNode> listIterator(int i) {
        return this.nodes.listIterator(i);
    }

    @Override
    public boolean remove(Object obj) {
        return this.nodes.remove(obj);
    }

    @Override
    public Object remove(int i) {
        return (ElementNode) this.nodes.remove(i);
    }

    @Override
    public boolean removeAll(Collection collection) {
        return this.nodes.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        return this.nodes.retainAll(collection);
    }

    @Override
    public Object set(int i, Object obj) {
        ElementNode elementNode = (ElementNode) obj;
        return (ElementNode) this.nodes.set(i, elementNode);
    }

    @Override
    public int size() {
        return this.nodes.size();
    }

    @Override
    public List<ElementNode> subList(int i, int i2) {
        // Returns a live view of the backing list, so changes made through it change this
        // NodeList.
        return this.nodes.subList(i, i2);
    }

    @Override
    public Object[] toArray() {
        return this.nodes.toArray();
    }

    @Override
    public Object[] toArray(Object[] objects) {
        return this.nodes.toArray(objects);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ElementNode elementNode : this.nodes) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(elementNode.render());
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean add(Object obj) {
        // The raw add casts and routes to the typed add, so an object that is not an ElementNode
        // throws ClassCastException.
        return add((ElementNode) obj);
    }
}
