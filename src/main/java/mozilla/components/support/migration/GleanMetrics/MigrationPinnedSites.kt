package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

/**
 * This category captures data relating to the pinned sites migration
 */
object MigrationPinnedSites {

    /**
     * True if there were failures while migrating pinned sites
     */
    @get:JvmName("anyFailures")
    val anyFailures by lazy {
        // Shares the metric name any_failures with the open tabs category; the category string
        // "migration.pinned_sites" keeps the two apart in the ping.
        BooleanMetricType(
            disabled = false,
            category = "migration.pinned_sites",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Reason for failure or partial failure of the pinned sites migration
     */
    @get:JvmName("failureReason")
    val failureReason by lazy {
        // Counter with Ping lifetime: each increment adds to the total for the current "migration"
        // ping, which starts again from empty once that ping is sent.
        CounterMetricType(
            disabled = false,
            category = "migration.pinned_sites",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Reason for success or partial success of the pinned sites migration
     */
    @get:JvmName("successReason")
    val successReason by lazy {
        // Same shape as failureReason; the two are separate counters and nothing here stops both
        // from being incremented in one run.
        CounterMetricType(
            disabled = false,
            category = "migration.pinned_sites",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Number of pinned sites detected to migrate
     */
    @get:JvmName("detectedPinnedSites")
    val detectedPinnedSites by lazy {
        // Unlike the open tabs category, names here carry a "_pinned_sites" suffix, so Kotlin and
        // JVM names follow the metric name exactly.
        CounterMetricType(
            disabled = false,
            category = "migration.pinned_sites",
            lifetime = Lifetime.Ping,
            name = "detected_pinned_sites",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Number of pinned sites migrated
     */
    @get:JvmName("migratedPinnedSites")
    val migratedPinnedSites by lazy {
        // Compare with detectedPinnedSites in the same ping; migrated below detected points to
        // sites left behind.
        CounterMetricType(
            disabled = false,
            category = "migration.pinned_sites",
            lifetime = Lifetime.Ping,
            name = "migrated_pinned_sites",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * The duration of the pinned sites migration
     */
    @get:JvmName("totalDuration")
    val totalDuration by lazy {
        // Timespan in milliseconds, sent only in the "migration" ping and cleared after it goes
        // out.
        TimespanMetricType(
            disabled = false,
            category = "migration.pinned_sites",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond,
        )
    }
}
