/*
 * Subclass of MapUtils2 that adds only a public no-argument constructor.
 */
package infor;

public class DefaultBase extends MapUtils2
{
    public DefaultBase() {
        super();
    }

}
