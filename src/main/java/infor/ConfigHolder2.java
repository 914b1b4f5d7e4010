package infor;

public class ConfigHolder2
{

    public final Settings settings;
    public final boolean debugMode;

    /**
     * Runs once when the class loads; the constructed instance is discarded.
     */
    static
    {
        // builds an instance from the defaults; the result is not kept
        DefaultSettings defaultSettings = DefaultSettings.INSTANCE;
        new ConfigHolder2(DefaultCallbacks.INSTANCE, defaultSettings, Boolean.FALSE, null);
    }

    /**
     * @param callbacks the callbacks
     * @param settings the settings
     * @param debugMode the debug mode
     * @param answerHandler not used
     */
    public ConfigHolder2(
            CallbackHandler callbacks,
            Settings settings,
            Boolean debugMode,
            ConfigHandler answerHandler) {

        this.settings = settings;
        // Unboxing means a null debugMode throws a NullPointerException; callbacks and
        // answerHandler are never stored.
        this.debugMode = debugMode;
    }

}
