package infor;

/**
 * The name some callers use for SettingsJsonParser (the JSON reading helpers and the kinds its
 * int selects).
 */
public class PathShape extends SettingsJsonParser {
    public PathShape(int kind) {
        super(kind);
    }
}
