package infor;

public final class RecreateOnChangeObserver implements ResultCallback2 {
    public final boolean expected;
    public final BaseActivity3 activity;

    public RecreateOnChangeObserver(boolean z, BaseActivity3 baseActivity3) {
        this.expected = z;
        this.activity = baseActivity3;
    }

    @Override
    public final void accept(Object obj) {
        boolean z = this.expected;
        BaseActivity3 baseActivity3 = this.activity;
        if (((Boolean) obj).booleanValue() != z) {
            baseActivity3.recreate();
        }
    }
}
