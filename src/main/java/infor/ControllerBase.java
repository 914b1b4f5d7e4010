package infor;

import android.os.Binder;

/** Base of the local (in-process) side of a binder interface, named by its descriptor. */
public class ControllerBase extends Binder {
    public final String descriptor;

    public ControllerBase(String descriptor) {
        this.descriptor = descriptor;
    }
}
