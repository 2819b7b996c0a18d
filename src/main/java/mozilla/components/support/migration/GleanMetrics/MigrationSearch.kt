package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

/**
 * This category is for the state of the migration of default search engines.
 */
public object MigrationSearch {

    /**
     * True if any of the failure metrics have a value.
     */
    @get:JvmName("anyFailures")
    val anyFailures: BooleanMetricType by lazy {
        // Built on first access only; the metric shares the "migration.search" category with its
        // siblings, so each name must stay unique within it.
        BooleanMetricType(
            disabled = false,
            category = "migration.search",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration")
        )
    }

    /**
     * Tracks the number of times that the search engine migration failed for
     * the given reason.
     */
    @get:JvmName("failureReason")
    val failureReason: CounterMetricType by lazy {
        // Ping lifetime means the count is reset after each "migration" ping is sent, so it
        // reflects only the attempts since the last one.
        CounterMetricType(
            disabled = false,
            category = "migration.search",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration")
        )
    }

    /**
     * Tracks the number of times that the search engine migration succeeded
     * for the given reason.
     */
    @get:JvmName("successReason")
    val successReason: CounterMetricType by lazy {
        // Same category and ping as failureReason; only the name tells the two counters apart.
        CounterMetricType(
            disabled = false,
            category = "migration.search",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration")
        )
    }

    /**
     * Tracks the total duration of the search engine migration.
     */
    @get:JvmName("totalDuration")
    val totalDuration: TimespanMetricType by lazy {
        // Durations are reported in milliseconds; changing timeUnit changes what every recorded
        // value means.
        TimespanMetricType(
            disabled = false,
            category = "migration.search",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond
        )
    }
}
