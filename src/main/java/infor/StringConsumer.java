/*
 * Declares a single-method callback that receives one String argument.
 */
package infor;

public interface StringConsumer {
	void accept(final String arg);
}
