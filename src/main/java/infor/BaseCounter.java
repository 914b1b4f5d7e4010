package infor;

/**
 * Base of AbstractBaseCounter; declares nothing of its own.
 */
public abstract class BaseCounter {
}
