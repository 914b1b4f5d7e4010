package infor;

/**
 * How a server is built: classic servers have repositories and projects; service servers (all
 * OAuth servers) have one fixed repository. The server reports the value as "applicationType".
 */
public enum ArchitectureType {
    CLASSIC,
    SERVICE;

    /** 1 is the service architecture; any other value, or none, is classic. */
    public static ArchitectureType fromValue(Integer value) {
        return value != null && value == 1 ? SERVICE : CLASSIC;
    }

    public static ArchitectureType fromInt(int value) {
        return fromValue(value);
    }
}
