package infor;

/**
 * Node visitor that appends the text of visited nodes to a builder.
 * Whitespace runs are collapsed to a single space unless the parent preserves whitespace.
 */
public class TextAccumulator implements TextNodeVisitor {

    public final StringBuilder builder;

    /**
     * Constructs a TextAccumulator that collects text into the supplied StringBuilder.
     *
     * @param element the element whose text is collected (not stored).
     * @param builder the StringBuilder to receive the accumulated text.
     */
    public TextAccumulator(ElementNode element, StringBuilder builder) {
        this.builder = builder;
    }

    /**
     * Visits a node during traversal. Text nodes append their text, collapsing
     * whitespace runs to a single space character; block elements and
     * {@code br} add a separating space.
     *
     * @param node  the current node being visited.
     * @param depth the nesting depth of the node (unused here).
     */
    @Override
    public void visitNode(TextNode2 node, int depth) {
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            StringBuilder builder = this.builder;
            String text = textNode.getText();
            // Under a whitespace-preserving parent, the text is appended verbatim.
            if (ElementNode.isCheckedChain(textNode.parent)) {
                builder.append(text);
            } else {
                boolean endsWithSpace = TextNode.endsWithSpace(builder);
                int length = text.length();
                boolean reachedNonWhitespace = false;
                boolean previousWasSpace = false;
                int c;
                // Stepping by charCount reads a surrogate pair as one code point. For example,
                // builder "x " plus text "  a \n b" gives "x a b".
                for (int i = 0; i < length; i += Character.charCount(c)) {
                    c = text.codePointAt(i);
                    if (StringChecks.isWhitespace(c)) {
                        // Leading whitespace is dropped when the builder already ends with a space;
                        // runs of whitespace become a single space.
                        if ((!endsWithSpace || reachedNonWhitespace) && !previousWasSpace) {
                            builder.append(' ');
                            previousWasSpace = true;
                        }
                    } else {
                        builder.appendCodePoint(c);
                        previousWasSpace = false;
                        reachedNonWhitespace = true;
                    }
                }
            }
        } else if (node instanceof ElementNode) {
            ElementNode elementNode = (ElementNode) node;
            // Separators are added only after some text, so leading elements add none. Block
            // elements and br add one space unless one is already there.
            if (this.builder.length() > 0) {
                TagDefinition tag = elementNode.tag;
                if (tag.block) {
                    if (!TextNode.endsWithSpace(this.builder)) {
                        this.builder.append(" ");
                    }
                } else if (tag.name.equals("br") && !TextNode.endsWithSpace(this.builder)) {
                    this.builder.append(" ");
                }
            }
        }
    }

    @Override
    public void visitEnd(TextNode2 node, int depth) {}
}
