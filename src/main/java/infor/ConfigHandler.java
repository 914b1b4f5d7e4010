package infor;

/** Handles the answers of a ConfigHolder2 (none by default). */
public interface ConfigHandler {
}
