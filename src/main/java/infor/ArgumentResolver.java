/*
 * Adapts AdapterMethods.AdapterMethod so that reading a value passes the ValueReader to the
 * inherited invoke and ignores the AdapterRegistry. The constructor hands every setting to the
 * superclass unchanged.
 */
package infor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public class ArgumentResolver extends AdapterMethods.AdapterMethod {
    public ArgumentResolver(Type type, Set set, Object representationTreePathOwnerObject, Method invokeWhenValueCommit, int argumentIndex, int order, boolean isMetaKnown) {
        super(type, set, representationTreePathOwnerObject, invokeWhenValueCommit, argumentIndex, order, isMetaKnown);
    }

    @Override
    public Object read(AdapterRegistry arguments, ValueReader argumentList) throws InvocationTargetException {
        return invoke(argumentList);
    }
}
