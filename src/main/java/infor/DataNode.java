/*
 * A node that keeps raw text in its "data" attribute, reports "#data" as its name and prints
 * nothing on close.
 */
package infor;

public class DataNode extends TextNode2 {
    public DataNode(String data, String baseUri) {
        super(baseUri, new NodeAttributes());
        attributes.put("data", data);
    }

    @Override
    public String getName() {
        return "#data";
    }

    @Override
    public void appendTo(StringBuilder accum, int depth, HtmlDocument.OutputSettings settings) {
        // Writes the stored text exactly as it is, with no escaping and no indentation for depth.
        accum.append(attributes.get("data"));
    }

    @Override
    public void appendClose(StringBuilder accum, int depth, HtmlDocument.OutputSettings settings) {
    }

    @Override
    public String toString() {
        return toOuterHtml();
    }
}
