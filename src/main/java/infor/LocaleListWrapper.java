/*
 * Wraps an Android LocaleList and forwards index lookup, equality, hash code and string form to
 * it, so two wrappers are equal exactly when their delegates are.
 */
package infor;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {

    public LocaleList delegate;

    static {
        Locale[] locales = new Locale[0];
        // The created list is discarded.
        new LocaleList(locales);
    }

    public LocaleListWrapper(LocaleList delegate) {
        this.delegate = delegate;
    }

    public Locale getLocale(int index) {
        return this.delegate.get(index);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof LocaleListWrapper) {
            LocaleListWrapper otherWrapper = (LocaleListWrapper) other;
            result = this.delegate.equals(otherWrapper.delegate);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Taken from the delegate like equals, so equal wrappers always share a hash code.
        return this.delegate.hashCode();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }
}
