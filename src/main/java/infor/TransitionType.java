package infor;

/**
 * Type of a content connection, read from the server's "type" value of a connection. {@link #value}
 * is 1 for the types whose content lives on the server.
 */
public enum TransitionType {
    Contents(1),
    Plugin(1),
    Toolbox(1),
    WidgetCopies(0),
    Undefined(0),
    Offline(0),
    Settings(0),
    Disabled(0),
    Recents(0),
    Favorites(0);

    public final int value;

    TransitionType(int value) {
        this.value = value;
    }

    /**
     * Gets the type for the server's name of it, ignoring case; unknown or null names give
     * {@link #Undefined}.
     */
    public static TransitionType fromString(String name) {
        if (name != null) {
            for (TransitionType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return Undefined;
    }
}
