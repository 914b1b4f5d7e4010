package infor;

/**
 * An object that an {@link ObjectPool} hands out again after it was given back.
 */
public interface Poolable {
}
