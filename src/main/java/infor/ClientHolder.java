/*
 * Immutable record that pairs a GoogleApi client with an integer slot and the StatusCallback that
 * owns it.
 */
package infor;

public final class ClientHolder {

	public final StatusCallback owner;

	public final int slot;

	public final com.google.android.gms.common.api.GoogleApi<?> api;

	public ClientHolder(StatusCallback owner, int slot, com.google.android.gms.common.api.GoogleApi<?> api) {
		this.owner = owner;
		this.slot = slot;
		this.api = api;
	}
}
