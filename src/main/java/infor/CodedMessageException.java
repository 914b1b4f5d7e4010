/*
 * Checked exception that pairs a non-empty message with an integer code callers can branch on.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

public class CodedMessageException extends Exception {
	public final int code;

	public CodedMessageException(@RecentlyNonNull String message, int code) {
		super(message);
		// Runs after super(), so a null or empty message throws here instead of producing the
		// exception.
		Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
		this.code = code;
	}

	public CodedMessageException(@RecentlyNonNull String message, int code, Throwable cause) {
		super(message, cause);
		Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
		this.code = code;
	}
}
