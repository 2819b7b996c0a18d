package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

/**
 * This category is for the state of the migration of settings.
 */
public object MigrationSettings {

    /**
     * True if any of the failure metrics have a value.
     */
    @get:JvmName("anyFailures")
    val anyFailures: BooleanMetricType by lazy {
        // Separate from MigrationSearch.anyFailures because the category here is
        // "migration.settings", even though the name and ping are the same.
        BooleanMetricType(
            disabled = false,
            category = "migration.settings",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration")
        )
    }

    /**
     * Tracks the number of times that the settings migration failed for
     * the given reason.
     */
    @get:JvmName("failureReason")
    val failureReason: CounterMetricType by lazy {
        // Ping lifetime: the count is cleared once the "migration" ping is sent, so totals never
        // carry over between pings.
        CounterMetricType(
            disabled = false,
            category = "migration.settings",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration")
        )
    }

    /**
     * Tracks the number of times that the settings migration succeeded
     * for the given reason.
     */
    @get:JvmName("successReason")
    val successReason: CounterMetricType by lazy {
        // Shares its category, lifetime and ping with failureReason; the name is the only
        // difference, so it must stay distinct.
        CounterMetricType(
            disabled = false,
            category = "migration.settings",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration")
        )
    }

    /**
     * True if telemetry is enabled.
     *
     * This will be false if telemetry is disabled.
     */
    @get:JvmName("telemetryEnabled")
    val telemetryEnabled: BooleanMetricType by lazy {
        // Records the telemetry state into the same "migration" ping as the other settings
        // metrics, and is cleared with it.
        BooleanMetricType(
            disabled = false,
            category = "migration.settings",
            lifetime = Lifetime.Ping,
            name = "telemetry_enabled",
            sendInPings = listOf("migration")
        )
    }

    /**
     * Tracks the total duration of the settings migration.
     */
    @get:JvmName("totalDuration")
    val totalDuration: TimespanMetricType by lazy {
        // Millisecond unit, as in MigrationSearch.totalDuration, so the two durations can be
        // compared directly.
        TimespanMetricType(
            disabled = false,
            category = "migration.settings",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond
        )
    }
}
