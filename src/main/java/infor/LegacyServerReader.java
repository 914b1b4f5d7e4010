package infor;

/**
 * Reads the servers of the legacy app collection for the cumulative data migration: the stored
 * server array (serverStore), its entries (serverParser) and the account products they belong to
 * (productReader).
 */
public final class LegacyServerReader {
    public final DispatchTask2 serverParser;
    public final PathShape serverStore;
    public final MapperFactory productReader;

    public LegacyServerReader(DispatchTask2 serverParser, PathShape serverStore, MapperFactory productReader) {
        this.serverParser = serverParser;
        this.serverStore = serverStore;
        this.productReader = productReader;
    }
}
