/*
 * Exposes a given EndIconDelegate through the EndIconHost interface; it always reports itself as
 * not activated and keeps Object's toString.
 */
package infor;

public final class SourceWrapper implements EndIconHost
{
    public final EndIconDelegate source;
    
    public SourceWrapper(final EndIconDelegate source) {
        this.source = source;
    }
    
    @Override
    public EndIconDelegate getEndIconDelegate() {
        return this.source;
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
    
    @Override
    public boolean isActivated() {
        return false;
    }
}
