package infor;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * One table of a local database: its name, its CREATE statement (with "%s" where the name goes)
 * and the statements that create its indexes.
 */
public abstract class TableDefinition {

    public abstract String getTableName();

    public abstract String getCreateStatement();

    public String[] getIndexStatements() {
        return new String[0];
    }

    public void create(SQLiteDatabase database) {
        database.execSQL(String.format(getCreateStatement(), getTableName()));
        String[] indexes = getIndexStatements();
        for (int i = 0; indexes != null && i < indexes.length; i++) {
            database.execSQL(indexes[i]);
        }
    }

    public void drop(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + getTableName() + ";");
    }

    public void recreate(SQLiteDatabase database) {
        drop(database);
        create(database);
    }
}
