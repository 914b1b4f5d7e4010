package infor;

/**
 * Base of ContentViewBase; declares nothing of its own.
 */
public class BaseContentView {
}
