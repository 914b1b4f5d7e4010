/*
 * Extends a SQLite program with update/delete and insert execution methods.
 */
package infor;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface DatabaseStatement extends SupportSQLiteProgram {

    int executeUpdateDelete();

    long executeInsert();

}
