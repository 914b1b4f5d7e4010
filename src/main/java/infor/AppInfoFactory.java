package infor;

import android.content.Context;

public final class AppInfoFactory implements Transformer {
    public final String libraryName;
    public final IdentifierProviders.VersionExtractor versionExtractor;

    public AppInfoFactory(String libraryName, IdentifierProviders.VersionExtractor versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }

    /**
     * The version is read from the registry's Context on every transform call, not at
     * construction, so each result reflects the current context.
     */
    @Override
    public Object transform(ProviderRegistry providerRegistry) {
        String name = this.libraryName;
        String version = this.versionExtractor.extract((Context) providerRegistry.get(Context.class));
        return new LibraryVersion(name, version);
    }
}
