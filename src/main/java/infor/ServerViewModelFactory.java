/*
 * Turns a Descriptor into an EventThrottler built from the shared MlKitContext's application
 * context and Component, a DescriptorSource over the descriptor, and the descriptor's title.
 */
package infor;

import android.content.Context;

public final class ServerViewModelFactory extends Processor {
    @Override
    public final Object process(Object obj) {
        Descriptor options = (Descriptor) obj;
        MlKitContext app = MlKitContext.getInstance();
        DescriptorSource dataSource = new DescriptorSource(MlKitContext.getInstance().getApplicationContext(), options);
        String modelType = options.getTitle();
        Context context = app.getApplicationContext();
        Component cmp = app.get(Component.class);
        return new EventThrottler(context, cmp, dataSource, modelType);
    }
}
