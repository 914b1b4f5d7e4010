package infor

/**
 * The data migration use cases (AppComponent.createDependencyGraph): the priority migration of the
 * encrypted databases, the migration of a legacy app version's settings, and the cumulative data
 * migration. The backwards-compatibility check that runs them (BackwardsCompatibilityCheck) is
 * started by nothing in the app and stays out of the build with them (README).
 */
class DependencyGraph(
    @JvmField val priorityDataMigration: ServerRequestFactory,
    @JvmField val legacyDataMigration: LegacyDataMigrationUseCase,
    @JvmField val dataMigration: DashboardDependencies
)
