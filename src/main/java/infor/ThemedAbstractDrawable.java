package infor;

/**
 * Base of BaseCanvasDrawable; declares nothing of its own.
 */
public class ThemedAbstractDrawable {
}
