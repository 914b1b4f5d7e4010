/*
 * Callback interface through which a failure is reported as one exception.
 */
package infor;

public interface ErrorListener {

	public void onFailure( Exception ex );
}
