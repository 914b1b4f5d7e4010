package infor;

/**
 * A fixed-size stack of objects for reuse: items[0..top] are free, top is -1 when the pool is empty. Callers
 * lock the pool while they take or give back an item.
 */
public class ObjectPool {
    public final PoolFactory factory;
    public final int maxSize;
    public final Poolable[] items;
    public int top = -1;

    public ObjectPool(PoolFactory factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.items = new Poolable[maxSize + 1];
    }
}
