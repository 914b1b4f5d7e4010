/*
 * Message builder for ConfigMessage3 that starts from its default instance.
 */
package infor;

public final class ViewTypeBuilder extends MessageBuilder<ConfigMessage3, ViewTypeBuilder> {
    public ViewTypeBuilder(BuilderToken viewHelper) {
        super(ConfigMessage3.getDefaultInstance());
    }
}
