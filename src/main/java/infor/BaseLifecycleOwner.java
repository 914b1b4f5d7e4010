package infor;

public abstract class BaseLifecycleOwner implements CoroutineScope {
    public abstract androidx.lifecycle.d getLifecycle();
}
