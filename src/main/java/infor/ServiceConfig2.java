/*
 * Read-only service configuration holding storage, converter, metadata, access and listener specs
 * taken from a ServiceConfigBuilder.
 */
package infor;

public final class ServiceConfig2 {
    public final ItemSet storageSpec;
    public final ImmutableList2<ConverterSpec> converterSpecs;
    public final KeyedResult metadataSpec;
    public final ConfigState accessSpec;
    public final ImmutableList2<ListenerSpec> listenerSpecs;

    /**
     * Each builder field is cast to its declared type. A value of another type throws
     * ClassCastException here, at construction.
     */
    public ServiceConfig2(ServiceConfigBuilder builder) {
        accessSpec = (ConfigState) builder.accessSpec;
        storageSpec = (ItemSet) builder.storageSpec;
        listenerSpecs = (ImmutableList2) builder.listenerSpecs;
        converterSpecs = (ImmutableList2) builder.converterSpecs;
        metadataSpec = (KeyedResult) builder.metadataSpec;
    }
}
