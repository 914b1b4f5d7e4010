/*
 * Holds typed copies of the five values of a ConfigTuple. Each value is cast on construction, so a
 * value of the wrong type throws ClassCastException right away.
 */
package infor;

public final class ConfigState {

    public final Long timestamp;
    public final ConfigStatus status;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean locked;

    public ConfigState(ConfigTuple version) {
        this.timestamp = (Long) version.timestamp;
        this.status = (ConfigStatus) version.status;
        this.enabled = (Boolean) version.enabled;
        this.visible = (Boolean) version.visible;
        this.locked = (Boolean) version.locked;
    }
}
