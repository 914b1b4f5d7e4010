package infor;

import android.os.Looper;

/**
 * One of the app graph's small stateless helpers, told apart by kind (the migration use cases'
 * readers and movers, see AppComponent.createDependencyGraph).
 */
public final class FormatterFactory {
    public final int kind;

    public FormatterFactory(int kind) {
        this.kind = kind;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
