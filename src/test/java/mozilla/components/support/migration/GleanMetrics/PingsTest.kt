/*
 * Checks the JSON payload that submitting the migration ping returns: where each value lands by
 * kind and "category.name", how repeated recordings combine, how undeclared labels and timespans
 * appear, and that submitting clears the values.
 */
package mozilla.components.support.migration.GleanMetrics

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class PingsTest {
    /**
     * Only the "metrics" object of the payload is checked, and submitting also empties the ping.
     */
    private fun submittedMetrics() = JSONObject(Pings.migration.submit()).getJSONObject("metrics")

    private fun assertMetrics(expected: String) {
        val metrics = submittedMetrics()
        // similar compares keys and values regardless of order; the actual metrics become the
        // failure message.
        assertTrue(metrics.toString(), JSONObject(expected).similar(metrics))
    }

    @Before
    fun clearPing() {
        // The store behind the ping is a shared object, so this submit discards values left by
        // earlier tests.
        Pings.migration.submit()
    }

    @Test
    fun `the migration ping carries each value under its kind and name once`() {
        MigrationAddons.migratedAddons.add(3)
        MigrationBookmarks.detected.add(2)
        // A string or boolean keeps only its last set value.
        MigrationFxa.badAuthState.set("old")
        MigrationFxa.badAuthState.set("married")
        MigrationGecko.anyFailures.set(true)
        MigrationHistory.migrated["succeeded"].add(5)
        MigrationLogins.failureCounts["import"].add()
        // Counters add, so 4 then the default 1 give 5.
        MigrationOpenTabs.migrated.add(4)
        MigrationOpenTabs.migrated.add()
        MigrationPinnedSites.detectedPinnedSites.add(6)
        MigrationSearch.successReason.add(1)
        MigrationSettings.telemetryEnabled.set(true)
        MigrationSettings.telemetryEnabled.set(false)
        Migration.migrationVersions["logins"].set("1")

        assertMetrics(
            """{
            "counter": {"migration.addons.migrated_addons": 3, "migration.bookmarks.detected": 2,
                "migration.open_tabs.migrated": 5, "migration.pinned_sites.detected_pinned_sites": 6,
                "migration.search.success_reason": 1},
            "string": {"migration.fxa.bad_auth_state": "married"},
            "boolean": {"migration.gecko.any_failures": true, "migration.settings.telemetry_enabled": false},
            "labeled_counter": {"migration.history.migrated": {"succeeded": 5},
                "migration.logins.failure_counts": {"import": 1}},
            "labeled_string": {"migration.migration_versions": {"logins": "1"}}
            }"""
        )
        // The first submit took every value, so the next payload has no metrics.
        assertMetrics("{}")
    }

    @Test
    fun `a label that is not declared is counted under __other__`() {
        MigrationLogins.failureCounts["process"].add()
        // Per the expected payload, "network" is not a declared label, so its 2 goes to __other__.
        MigrationLogins.failureCounts["network"].add(2)

        assertMetrics("""{"labeled_counter": {"migration.logins.failure_counts": {"process": 1, "__other__": 2}}}""")
    }

    @Test
    fun `a timespan keeps its first measurement of the ping, in milliseconds`() {
        MigrationGecko.totalDuration.start()
        Thread.sleep(20)
        MigrationGecko.totalDuration.stop()
        // A timespan keeps its stored value on later stops, so this near-zero measurement is
        // dropped.
        MigrationGecko.totalDuration.start()
        MigrationGecko.totalDuration.stop()

        val timespan = submittedMetrics().getJSONObject("timespan").getJSONObject("migration.gecko.total_duration")
        assertEquals("millisecond", timespan.getString("time_unit"))
        assertTrue(timespan.toString(), timespan.getLong("value") >= 20)
    }
}
