/*
 * An immutable snapshot that copies ten fields from a ConfigHolder3 when it is built. Several
 * names change on the way: label becomes name, subtitle becomes type, summary becomes title,
 * description becomes url and title becomes icon.
 */
package infor;

public final class WidgetConfigData {
    public final Boolean enabled;
    public final Boolean editable;
    public final String icon;
    public final String name;
    public final ImmutableList2<String> options;
    public final Integer position;
    public final Boolean visible;
    public final String title;
    public final String type;
    public final String url;

    public WidgetConfigData(ConfigHolder3 configuration) {
        this.name = configuration.label;
        this.type = configuration.subtitle;
        this.title = configuration.summary;
        this.url = configuration.description;
        this.options = (ImmutableList2) configuration.payload;
        this.icon = configuration.title;
        this.enabled = configuration.enabledFlag;
        this.visible = configuration.visibleFlag;
        // activeFlag is stored as editable and id as position.
        this.editable = configuration.activeFlag;
        this.position = configuration.id;
    }
}
