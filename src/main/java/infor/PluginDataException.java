package infor;

/**
 * The data a widget page sent with a command cannot be used.
 */
public class PluginDataException extends RuntimeException {
    public PluginDataException(String message) {
        super(message);
    }
}
