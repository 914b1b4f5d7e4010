package infor;

/**
 * A content item found by name: its unique name, its type and the text shown for it.
 */
public class ContentInfo {
    /** The text shown for the item. */
    public final String locale;
    public final String name;
    public final ContentType type;

    public ContentInfo(String text, String uniqueName, ContentType type) {
        this.locale = text;
        this.name = uniqueName;
        this.type = type;
    }
}
