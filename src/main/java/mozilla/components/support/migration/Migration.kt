package mozilla.components.support.migration

/**
 * A part of the data that is migrated, at the version that this code migrates it to. The parts are
 * those labeled in GleanMetrics.Migration.migrationVersions.
 */
sealed class Migration(val currentVersion: Int) {
    /**
     * A VersionedMigration of a part accepts only versions 1 to its currentVersion, so raising
     * currentVersion here widens that range.
     */
    object Addons : Migration(currentVersion = 1)
    object Bookmarks : Migration(currentVersion = 1)
    object Fxa : Migration(currentVersion = 1)
    object Gecko : Migration(currentVersion = 1)
    object History : Migration(currentVersion = 1)
    object Logins : Migration(currentVersion = 1)
    object OpenTabs : Migration(currentVersion = 1)
    object PinnedSites : Migration(currentVersion = 1)
    object Search : Migration(currentVersion = 1)
    object Settings : Migration(currentVersion = 1)
    object TelemetryIdentifiers : Migration(currentVersion = 1)
}
