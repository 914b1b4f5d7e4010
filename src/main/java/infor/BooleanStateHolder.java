/*
 * ViewModel that keeps one Boolean in a LiveCookie, seeded with the constructor's default value.
 */
package infor;

public final class BooleanStateHolder extends androidx.lifecycle.ViewModel {
	public final LiveCookie<Boolean> state;

	public BooleanStateHolder(boolean defaultValue) {
		state = new LiveCookie<>(defaultValue);
	}
}
