/*
 * Represents an element in an HTML node tree, built around a TagDefinition. outerHtmlHead writes
 * the start tag with its attributes and outerHtmlTail writes the end tag, each adding indentation
 * when pretty printing calls for it. A childless element whose tag is an empty tag is closed
 * inside the head, and the tail then writes nothing. appendChild moves a node under this element,
 * select gathers matching elements by tag name, and equality is object identity.
 */
package infor;

import java.util.Set;

public class ElementNode extends TextNode2 {
    /*
     * True when the node is an element whose tag, or whose parent's tag, is a block.
     */
    public static boolean isCheckedChain(TextNode2 ele) {
        // Example: a span whose parent div is a block returns true through the parent. A span
        // inside another span returns false.
        if (ele == null || !(ele instanceof ElementNode)) {
            return false;
        }
        ElementNode word = (ElementNode) ele;
        if (word.tag.isBlock) return true;
        if (word.parentNode != null && ((ElementNode) word.parentNode).tag.isBlock)
            return true;
        return false;
    }

    public TagDefinition tag;
    public Set<String> classNames;

    public ElementNode(TagDefinition tag, String baseUri, NodeAttributes attributes) {
        super(baseUri, attributes);
        ou1.n(tag);
        this.tag = tag;
    }

    public ElementNode(TagDefinition tag, String baseUri) {
        this(tag, baseUri, new NodeAttributes());
    }

    @Override
    public String nodeName() {
        return this.tag.name;
    }

    @Override
    public void outerHtmlHead(StringBuilder accum, int depth, HtmlDocument.RenderOptions out) {
        // No indent is written when the buffer is still empty or pretty printing is off. Otherwise
        // the element is indented when its own tag or its parent's tag formats as a block.
        if (accum.length() <= 0) {

        } else if (!out.prettyPrint) {

        } else if (tag.formatAsBlock) {
            indent(accum, depth, out);
        } else if (this.parentNode != null && ((ElementNode) this.parentNode).tag.formatAsBlock) {
             indent(accum, depth, out);
        }

        accum.append("<");
        accum.append(this.tag.name);
        attributes.appendHtml(accum, out);
        // A childless empty tag is closed with ">" only when syntax is 1 and the tag preserves
        // whitespace, and with " />" otherwise.
        if (this.childNodes.isEmpty() && this.tag.isEmptyTag())
            if (out.syntax == 1 && this.tag.preserveWhitespace)
                accum.append('>');
            else
                accum.append(" />");
        else
            accum.append(">");
    }

    @Override
    public void outerHtmlTail(StringBuilder accum, int depth, HtmlDocument.RenderOptions out) {
        // Nothing is written here for a childless empty tag, because the head already closed it.
        // In other cases the end tag is indented only with pretty printing on, at least one child,
        // and a block-formatted tag.
        if (this.childNodes.isEmpty() && this.tag.isEmptyTag()) {

        } else {
            if (!out.prettyPrint || this.childNodes.isEmpty() || !this.tag.formatAsBlock)
                ;
            else
                indent(accum, depth, out);

            accum.append("</");
            accum.append(this.tag.name);
            accum.append(">");
        }
    }


    @Override
    public ElementNode clone() {
        ElementNode clone = (ElementNode) super.clone();
        // classNames is reset to null on the clone.
        clone.classNames = null;
        return clone;
    }

    public ElementNode appendChild(TextNode2 child) {
        ou1.n(child);
        TextNode2[] children = new TextNode2[1];
        children[0] = child;
        for (int i = 0; i < 1; i++) {
            TextNode2 node = children[i];
            // Detach the node from its current parent before adopting it
            TextNode2 oldParent = node.parentNode;
            if (oldParent != null) {
                oldParent.removeChild(node);
            }
            TextNode2 currentParent = node.parentNode;
            if (currentParent != null) {
                currentParent.removeChild(node);
            }
            node.parentNode = this;
            this.childNodes.add(node);
            // The new child goes at the end of the list. Example: with two children already
            // present, its siblingIndex becomes 2.
            node.siblingIndex = this.childNodes.size() - 1;
        }
        return this;
    }

    public NodeList select(String tagName) {
        ou1.m(tagName);
        // Lower-casing and trimming make " DIV " match elements with the div tag. TreeCollector
        // does the matching, starting from this element.
        String normalized = tagName.toLowerCase().trim();
        return TreeCollector.collectMatching(new ElementEvaluator.TagName(normalized), this);
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public int hashCode() {
        // Adds the tag's hash to the superclass hash. Because equals uses identity, equal objects
        // always share a hash.
        int result = super.hashCode();
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

}
