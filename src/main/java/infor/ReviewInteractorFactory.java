/*
 * Builds an Initializer from a ComponentOptions. It creates a DispatchTask2 from the application
 * context and the options, then looks up the RegisteredComponent in the ComponentContext singleton
 * and passes along the options' name.
 */
package infor;

import android.content.Context;

public final class ReviewInteractorFactory extends Processor {
    @Override
    public final Object create(Object obj) {
        // Throws ClassCastException if the argument is not a ComponentOptions.
        ComponentOptions options = (ComponentOptions) obj;
        ComponentContext instance = ComponentContext.getInstance();
        Context applicationContext = ComponentContext.getInstance().getApplicationContext();
        DispatchTask2 task = new DispatchTask2(applicationContext, options);
        String name = options.getName();
        Context context = instance.getApplicationContext();
        RegisteredComponent component = instance.get(RegisteredComponent.class);
        return new Initializer(context, component, task, name);
    }
}
