package infor;

/** The parts a ServiceConfig2 is built from, each set on its own before the config is made. */
public final class ServiceConfigBuilder {
    public Object accessSpec;
    public Object storageSpec;
    public Object listenerSpecs;
    public Object converterSpecs;
    public Object metadataSpec;
}
