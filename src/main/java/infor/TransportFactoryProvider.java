package infor;

/**
 * Supplies an encoder from the registry, choosing the encoding name and transformer by variant.
 * Every variant uses the same source name; the variant selects json or proto and one of six
 * transformer singletons.
 */
public final class TransportFactoryProvider implements ValueProvider {
    public final int variant;
    public final TaggedWorker transportRegistry;

    /**
     * Each branch stores the same registry, so the variant affects only get.
     */
    public TransportFactoryProvider(TaggedWorker transportRegistry, int i) {
        this.variant = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            this.transportRegistry = transportRegistry;
                            return;
                        }
                        this.transportRegistry = transportRegistry;
                        return;
                    }
                    this.transportRegistry = transportRegistry;
                    return;
                }
                this.transportRegistry = transportRegistry;
                return;
            }
            this.transportRegistry = transportRegistry;
            return;
        }
        this.transportRegistry = transportRegistry;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            // Variants 0, 2 and 4 use json; 1, 3 and every other value use proto.
            case 0:
                return this.transportRegistry.createEncoder("FIREBASE_ML_SDK", new EncodingName("json"), JsonLogTransformer.INSTANCE);
            case 1:
                return this.transportRegistry.createEncoder("FIREBASE_ML_SDK", new EncodingName("proto"), ByteArrayConverter.INSTANCE);
            case 2:
                return this.transportRegistry.createEncoder("FIREBASE_ML_SDK", new EncodingName("json"), JsonEventEncoder.INSTANCE);
            case 3:
                return this.transportRegistry.createEncoder("FIREBASE_ML_SDK", new EncodingName("proto"), ProtoEventEncoder.INSTANCE);
            case 4:
                return this.transportRegistry.createEncoder("FIREBASE_ML_SDK", new EncodingName("json"), ByteArrayTransformer.INSTANCE);
            // Variant 5, and any value outside 0 to 4, ends up here.
            default:
                return this.transportRegistry.createEncoder("FIREBASE_ML_SDK", new EncodingName("proto"), ProtoLogTransformer.INSTANCE);
        }
    }
}
