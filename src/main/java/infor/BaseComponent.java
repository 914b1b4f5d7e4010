package infor;

/**
 * Base of ScreenBase; declares nothing of its own.
 */
public abstract class BaseComponent {
}
