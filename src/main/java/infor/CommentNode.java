/*
 * Represents an HTML comment node: its text is kept in the node's attribute map under the
 * "comment" key. Rendering writes that text between comment delimiters, indenting first when
 * pretty printing is on.
 */
package infor;

public class CommentNode extends MarkupNode {
    public CommentNode(String text, String baseUri) {
        super(baseUri, new NodeAttributes());
        this.attributes.put("comment", text);
    }

    /**
     * Left empty because a comment has no closing part to write.
     */
    @Override
    public void appendTail(StringBuilder sb, int i, HtmlDocument.RenderSettings settings) {
    }

    @Override
    public String nodeName() {
        return "#comment";
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public void appendHead(StringBuilder sb, int i, HtmlDocument.RenderSettings settings) {
        if (settings.prettyPrint) {
            indent(sb, i, settings);
        }
        sb.append("<!--");
        sb.append(this.attributes.get("comment"));
        sb.append("-->");
    }
}
