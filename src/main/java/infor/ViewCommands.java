package infor;

/**
 * Holds the command type of view commands.
 */
public final class ViewCommands {

    private ViewCommands() {
    }

    /** A command on a view; declares no members. */
    public interface Command {
    }
}
