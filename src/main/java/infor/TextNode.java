/*
 * Text node in a parsed document tree. It keeps its text in a plain field and builds an attribute
 * set only when attributes are first accessed; after that the text is read from there. Serializing
 * writes escaped text, sometimes after an indent, and writes no closing part.
 */
package infor;

public class TextNode extends TextNode2 {
    public String text;

    @Override
    public String nodeName() {
        return "#text";
    }

    public TextNode(String text, String baseUri){
        this.baseUri = baseUri;
        this.text = text;
    }

    // Moves the text into the attributes on first attribute access
    public final void ensureAttributes() {
        if (this.attributes == null) {
            this.attributes = new Attributes();
            this.attributes.l("text", this.text);
        }
    }

    public String getText(){
        // Once attributes exist they are the source of the text. The text field is no longer
        // updated, so the value stored under "text" wins.
        return this.attributes == null ?  this.text : this.attributes.f("text");
    }

    @Override
    public String attr(String key) {
        ensureAttributes();
        return super.attr(key);
    }

    @Override
    public String absUrl(String key) {
        ensureAttributes();
        return super.absUrl(key);
    }

    @Override
    public boolean hasAttr(String key) {
        ensureAttributes();
        return super.hasAttr(key);
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public void outerHtmlHead(StringBuilder accum, int depth, DocumentOptions.OutputSettings out) {
        boolean prettyPrint = out.prettyPrint;
        // Indents only when pretty printing, for the first child of a block-formatted element, and
        // when StringUtil.b(getText()) is false.
        if (prettyPrint && this.siblingIndex == 0) {
            TextNode2 parent = this.parentNode;
            if ((parent instanceof ElementNode) && ((ElementNode) parent).tag.formatAsBlock && !StringUtil.b(getText())) {
                indent(accum, depth, out);
            }
        }
        // The escaping flag is true only when pretty printing, with an element parent for which
        // ElementNode.isCheckedChain returns false.
        HtmlWriter.escape(accum, getText(), out, false, prettyPrint && (this.parentNode instanceof ElementNode) && !ElementNode.isCheckedChain(this.parentNode), false);
    }

    @Override
    public void outerHtmlTail(StringBuilder stringBuilder, int i, DocumentOptions.OutputSettings outputSettings) {
    }

    public static boolean endsWithSpace(StringBuilder stringBuilder) {
        // An empty builder returns false instead of reading index -1.
        return stringBuilder.length() != 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ' ';
    }
}
