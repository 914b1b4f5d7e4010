package infor;

/**
 * Holds the result of a migration.
 */
public final class MigrationResultHolder {
    public final MigrationResult result;

    /**
     * Stores the reference as given, with no null check.
     */
    public MigrationResultHolder(MigrationResult migrationResult) {
        result = migrationResult;
    }
}
