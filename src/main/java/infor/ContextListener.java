package infor;

/**
 * Listener kept by a ContextHolder; declares no members.
 */
public interface ContextListener {
}
