/*
 * Recreates the activity when a reported Boolean differs from the expected one.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

public final class RecreateOnChangeObserver implements ResultCallback2 {
    public final boolean expected;
    public final FragmentActivity activity;

    public RecreateOnChangeObserver(boolean z, FragmentActivity baseActivity3) {
        this.expected = z;
        this.activity = baseActivity3;
    }

    @Override
    public final void accept(Object obj) {
        boolean z = this.expected;
        FragmentActivity baseActivity3 = this.activity;
        // The value must be a Boolean. With expected true, a reported false recreates the activity
        // and a reported true does nothing.
        if (((Boolean) obj).booleanValue() != z) {
            baseActivity3.recreate();
        }
    }
}
