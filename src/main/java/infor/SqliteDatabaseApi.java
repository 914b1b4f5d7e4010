/*
 * Closeable database contract covering transactions, statement compilation and SQL execution. It
 * also offers cursor queries by raw string or by ConnectionItemModel, optionally with a
 * cancellation signal.
 */
package infor;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabaseApi extends Closeable {
	void beginTransaction();

	void beginTransactionNonExclusive();

	DatabaseStatement compileStatement(final String p0);

	void endTransaction();

	void execSQL(final String p0);

	void execSQL(final String p0, final Object[] p1);

	String getPath();

	boolean inTransaction();

	boolean isOpen();

	boolean isWriteAheadLoggingEnabled();

	Cursor query(final ConnectionItemModel p0);

	Cursor query(final ConnectionItemModel p0, final CancellationSignal p1);

	Cursor query(final String p0);

	void setTransactionSuccessful();
}
