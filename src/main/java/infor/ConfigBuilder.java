/*
 * Builder of ComparisonFilter messages, always started from the default instance; the int argument
 * is ignored.
 */
package infor;

/**
 * Builder of ComparisonFilter messages.
 */
public final class ConfigBuilder extends MessageBuilder<ComparisonFilter, ConfigBuilder> {

    public ConfigBuilder(int unused) {
        super(ComparisonFilter.getDefaultInstance());
    }
}
