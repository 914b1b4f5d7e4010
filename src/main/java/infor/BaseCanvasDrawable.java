/*
 * Declares no members of its own, so all behavior comes from ThemedAbstractDrawable.
 */
package infor;

public class BaseCanvasDrawable extends ThemedAbstractDrawable
{
}
