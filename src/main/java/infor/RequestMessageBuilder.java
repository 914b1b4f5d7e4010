/*
 * Builds a RequestMessage starting from its default instance; the token constructor ignores its
 * token and acts like the no-argument one.
 */
package infor;

public final class RequestMessageBuilder extends MessageBuilder<RequestMessage, RequestMessageBuilder> {

    public RequestMessageBuilder() {
        super(RequestMessage.getDefaultInstance());
    }

    public RequestMessageBuilder(BuilderToken token) {
        super(RequestMessage.getDefaultInstance());
    }
}
