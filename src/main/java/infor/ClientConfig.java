/*
 * Read-only client settings copied field by field from a ConfigHolder3.
 */
package infor;

public final class ClientConfig {
    public final String id;
    public final String clientName;
    public final String baseUrl;
    public final String token;
    public final ImmutableList2<String> headers;
    public final String region;
    public final Boolean verbose;
    public final Boolean secure;
    public final Boolean cacheEnabled;
    public final Integer retryCount;

    /**
     * The builder's fields are mapped by position, not by name: label becomes id, subtitle becomes
     * clientName, summary becomes baseUrl, description becomes token and title becomes region.
     * payload is cast to ImmutableList2 without a check. Boxed flags and retryCount may be null.
     */
    public ClientConfig(ConfigHolder3 builder) {
        this.id = builder.label;
        this.clientName = builder.subtitle;
        this.baseUrl = builder.summary;
        this.token = builder.description;
        this.headers = (ImmutableList2) builder.payload;
        this.region = builder.title;
        this.verbose = builder.enabledFlag;
        this.secure = builder.visibleFlag;
        this.cacheEnabled = builder.activeFlag;
        this.retryCount = builder.id;
    }
}
