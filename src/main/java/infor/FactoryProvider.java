package infor;

public class FactoryProvider implements Factory<Object> {
    public FactoryProvider(ProviderHost classRef) {
    }

    @Override
    public Object create() {
        return new ProvidedInstance<>();
    }
}
