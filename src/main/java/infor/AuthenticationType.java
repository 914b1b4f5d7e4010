/*
 * Lists four authentication modes, each with a text label and an integer code from 0 to 3.
 */
package infor;

public enum AuthenticationType {
	Basic("Basic", 0),
	Windows("Windows", 1),
	IFSorADFS("IFSorADFS", 2),
	OAuth("OAuth", 3);
	public final int code;
	public final String label;
	AuthenticationType(final String name, final int ordinal) {
		this.label = name;
		this.code = ordinal;
	}
}
