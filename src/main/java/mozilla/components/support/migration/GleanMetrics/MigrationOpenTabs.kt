package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

/**
 * This category captures data relating to the open tabs migration
 */
object MigrationOpenTabs {

    /**
     * Number of open tabs detected to migrate
     */
    @get:JvmName("detected")
    val detected by lazy {
        // Built on first read of the getter, so nothing is registered until used; Lifetime.Ping
        // means the count is cleared each time the "migration" ping is sent, so it covers one
        // submission, not the app's life.
        CounterMetricType(
            disabled = false,
            category = "migration.open_tabs",
            lifetime = Lifetime.Ping,
            name = "detected",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Number of open tabs migrated
     */
    @get:JvmName("migrated")
    val migrated by lazy {
        // Read against detected in the same ping: detected 5 and migrated 3 means two tabs were
        // not carried over. Both reset together when the ping is sent.
        CounterMetricType(
            disabled = false,
            category = "migration.open_tabs",
            lifetime = Lifetime.Ping,
            name = "migrated",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * True if there were failures while migrating open tabs
     */
    @get:JvmName("anyFailures")
    val anyFailures by lazy {
        // Ping lifetime, so a failure recorded before the "migration" ping goes out is reported
        // once and not carried into later pings.
        BooleanMetricType(
            disabled = false,
            category = "migration.open_tabs",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Reason for success or partial success of the open tabs migration
     */
    @get:JvmName("successReason")
    val successReason by lazy {
        // Declared as a counter, so repeated recordings add up within one ping rather than holding
        // a single reason value.
        CounterMetricType(
            disabled = false,
            category = "migration.open_tabs",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * Reason for failure or partial failure of the open tabs migration
     */
    @get:JvmName("failureReason")
    val failureReason by lazy {
        CounterMetricType(
            disabled = false,
            category = "migration.open_tabs",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration"),
        )
    }

    /**
     * The duration of the open tabs migration
     */
    @get:JvmName("totalDuration")
    val totalDuration by lazy {
        // Stored in milliseconds; a run of 1.5 seconds is reported as 1500.
        TimespanMetricType(
            disabled = false,
            category = "migration.open_tabs",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond,
        )
    }
}
