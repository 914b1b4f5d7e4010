/*
 * Toolbar item whose description is a formatted date and time, taken from the timestamp given at
 * construction.
 */
package infor;

public class TimedToolbarItem extends OverridableWidthItem {
    public final String description;

    public TimedToolbarItem(String text, ContentConnection2 contentConnection2, Integer num, long timestamp) {
        super(text, null, contentConnection2, num);
        // Formatted once here, so the text does not change after the item is built.
        this.description = AppUtils.formatDateTime(timestamp);
    }

    @Override
    public String getDescriptionForToolbar() {
        return this.description;
    }
}
