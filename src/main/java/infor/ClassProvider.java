/*
 * Provider, extending ProviderBase, that reports a Class object through getClazz.
 */
package infor;

public interface ClassProvider  extends ProviderBase{

    Class<?> getClazz();
}
