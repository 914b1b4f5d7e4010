package infor;

/**
 * Type implemented by ScreenBase; declares no members.
 */
public interface ComponentContract {
}
