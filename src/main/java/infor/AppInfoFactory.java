/*
 * Produces a library name and version record from a provider registry. transform fetches the
 * Context from the registry, hands it to the stored version extractor, and wraps the fixed library
 * name and the extracted version in a y9.
 */
package infor;

import android.content.Context;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class AppInfoFactory implements Transformer {
    public final String libraryName;
    public final LibraryVersionComponent.VersionExtractor<Context> versionExtractor;

    public AppInfoFactory(String libraryName, LibraryVersionComponent.VersionExtractor<Context> versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }

    @Override
    public Object transform(ProviderRegistry providerRegistry) {
        String name = this.libraryName;
        String version = this.versionExtractor.extract((Context) providerRegistry.get(Context.class));
        return new y9(name, version);
    }
}
