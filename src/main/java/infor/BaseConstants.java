/*
 * Abstract base whose constructor always hands null to the ControllerBase superclass.
 */
package infor;

public abstract class BaseConstants extends ControllerBase implements RemoteService {
    public static final int NONE = 0;

    protected BaseConstants() {
        super(null);
    }
}
