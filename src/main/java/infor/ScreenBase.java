/*
 * Abstract BaseComponent that also implements ComponentContract and adds no members.
 */
package infor;

public abstract class ScreenBase extends BaseComponent implements ComponentContract {
}
