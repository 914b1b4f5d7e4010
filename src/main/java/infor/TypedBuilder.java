/*
 * Builder for ContentMessage that starts from the default instance; the token constructor behaves
 * the same way.
 */
package infor;

public final class TypedBuilder extends MessageBuilder<ContentMessage, TypedBuilder> {
    public TypedBuilder() {
        super(ContentMessage.getDefaultInstance());
    }

    public TypedBuilder(BuilderToken token) {
        super(ContentMessage.getDefaultInstance());
    }
}
