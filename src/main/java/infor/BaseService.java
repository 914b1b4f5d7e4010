package infor;

/**
 * Base of BaseSettings; declares nothing of its own.
 */
public abstract class BaseService {
}
