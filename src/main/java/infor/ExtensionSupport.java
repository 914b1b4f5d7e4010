/*
 * Abstract contract for checking, fetching and clearing extension fields, parameterized by the
 * ExtensionField type T.
 */
package infor;

public abstract class ExtensionSupport<T extends ExtensionField<T>>
{
    public abstract boolean hasExtensions(SettingsSource settings);

    public abstract ExtensionFieldSet<T> findExtensionByNumber(Object containerMessage);

    public abstract void clearExtensions(Object containerMessage);
}
