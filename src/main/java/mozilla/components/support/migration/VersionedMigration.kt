package mozilla.components.support.migration

/**
 * Helper data class to contain a migration and targeted version
 * which this migration migrates to.
 */
internal data class VersionedMigration(
    val migration: Migration,
    val version: Int = migration.currentVersion,
) {
    /**
     * Allowed range is 1 through migration.currentVersion inclusive; the default always passes the
     * upper bound.
     */
    init {
        require(version <= migration.currentVersion && version >= 1) {
            "Migration version must be between 1 and current version"
        }
    }
}
