package mozilla.components.support.migration

import mozilla.components.support.migration.GleanMetrics.MigrationBookmarks
import mozilla.components.support.migration.GleanMetrics.MigrationHistory
import mozilla.components.support.migration.GleanMetrics.Pings
import mozilla.components.support.migration.GleanMetrics.Migration as MigrationMetrics

/**
 * Records a history and a bookmarks migration step as a caller would, with the version each one
 * migrated to, then submits the "migration" ping and prints its payload.
 */
fun main() {
    val history = VersionedMigration(Migration.History)
    MigrationHistory.totalDuration.start()
    MigrationHistory.detected.add(120)
    MigrationHistory.migrated["succeeded"].add(118)
    // Of the 120 detected, 118 succeeded and 2 failed, so anyFailures is true; bookmarks migrate
    // all 40 and set it false.
    MigrationHistory.migrated["failed"].add(2)
    MigrationHistory.anyFailures.set(true)
    MigrationHistory.totalDuration.stop()
    // migrationVersions holds strings; with no version given, the version is
    // Migration.History.currentVersion.
    MigrationMetrics.migrationVersions["history"].set(history.version.toString())

    val bookmarks = VersionedMigration(Migration.Bookmarks)
    MigrationBookmarks.totalDuration.start()
    MigrationBookmarks.detected.add(40)
    MigrationBookmarks.migrated["succeeded"].add(40)
    MigrationBookmarks.anyFailures.set(false)
    MigrationBookmarks.totalDuration.stop()
    MigrationMetrics.migrationVersions["bookmarks"].set(bookmarks.version.toString())

    println(Pings.migration.submit())
}
