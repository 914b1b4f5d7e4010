/*
 * Callback that receives text messages and a completion signal.
 */
package infor;

public interface TextCallback {
	void onComplete();

	void onMessage(final String p0);
}
