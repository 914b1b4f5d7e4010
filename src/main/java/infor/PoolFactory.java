package infor;

/**
 * Makes the objects of an {@link ObjectPool} when the pool has none to hand out.
 */
public interface PoolFactory {
}
