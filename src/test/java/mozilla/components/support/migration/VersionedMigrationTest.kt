/*
 * Checks that a VersionedMigration built without a version takes its migration's current version,
 * and that versions below 1 or above the current one are rejected.
 */
package mozilla.components.support.migration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class VersionedMigrationTest {
    @Test
    fun `version defaults to the current version and must lie between 1 and it`() {
        assertEquals(Migration.History.currentVersion, VersionedMigration(Migration.History).version)

        assertThrows(IllegalArgumentException::class.java) { VersionedMigration(Migration.History, 0) }
        assertThrows(IllegalArgumentException::class.java) {
            VersionedMigration(Migration.History, Migration.History.currentVersion + 1)
        }
    }
}
