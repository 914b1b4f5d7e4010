package infor;

import android.content.Context;

import javax.annotation.Nullable;
import javax.inject.Provider;

/**
 * Supplies a context and, optionally, a provider of settings.
 */
public abstract class ContextProvider {

    public abstract Context getContext();

    /**
     * May return null, so callers must check the result before using it.
     */
    @Nullable
    public abstract Provider<ValueHolder<NestedSettings>> getItems();
}
