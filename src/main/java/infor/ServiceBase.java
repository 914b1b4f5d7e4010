package infor;

/**
 * Base of ServiceSingleton; declares nothing of its own.
 */
public abstract class ServiceBase {
}
