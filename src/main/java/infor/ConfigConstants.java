package infor;

/**
 * Debug settings of the build: the log level (0: no debug logging) and the debug mode.
 */
public final class ConfigConstants {
    public static final int logLevel = 0;
    public static final int mode = 0;
}
