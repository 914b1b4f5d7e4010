package infor;

/**
 * How a parameter network (WidgetState) connects its widgets; sent to and read from the server as "status".
 */
public enum NetworkStatus {
    None("none"),
    Automatic("automatic"),
    Manual("manual");

    public final String value;

    NetworkStatus(String value) {
        this.value = value;
    }
}
