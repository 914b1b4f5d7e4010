/*
 * Builds an AppIdentity from a SelectionInfo input: it wraps the input in a SelectionSource with
 * the MlKitContext application context, then passes the label and the context's ComponentProvider
 * along.
 */
package infor;

import android.content.Context;

public final class ProviderFactory2 extends Processor {
   @Override
   public final Object createInstance(Object input) {
      // Any input that is not a SelectionInfo throws ClassCastException here.
      SelectionInfo info = (SelectionInfo) input;
      MlKitContext mlKitContext = MlKitContext.getInstance();
      Context context = MlKitContext.getInstance().getApplicationContext();
      SelectionSource source = new SelectionSource(context, info);
      String label = info.getLabel();
      Context applicationContext = mlKitContext.getApplicationContext();
      ComponentProvider provider = mlKitContext.get(ComponentProvider.class);
      return new AppIdentity(applicationContext, provider, source, label);
   }
}
