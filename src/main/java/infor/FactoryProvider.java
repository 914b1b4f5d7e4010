package infor;

import com.google.gson.internal.ObjectConstructor;

public class FactoryProvider implements ObjectConstructor<Object> {
    public FactoryProvider(ProviderHost classRef) {
    }

    @Override
    public Object construct() {
        return new ProvidedInstance<>();
    }
}
