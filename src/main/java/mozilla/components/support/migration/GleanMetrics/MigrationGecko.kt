/*
 * Holds the telemetry handles for the "migration.gecko" category: a failure flag, success and
 * failure counters and a total duration. Each is built lazily on first read, enabled, with ping
 * lifetime, and is sent only in the "migration" ping, so the values reset once that ping is
 * submitted.
 */
package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

object MigrationGecko {
    @get:JvmName("anyFailures")
    val anyFailures: BooleanMetricType by lazy {
        // Category "migration.gecko" keeps this any_failures apart from the same-named metric
        // under "migration.fxa".
        BooleanMetricType(
            disabled = false,
            category = "migration.gecko",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("successReason")
    val successReason: CounterMetricType by lazy {
        CounterMetricType(
            disabled = false,
            category = "migration.gecko",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("failureReason")
    val failureReason: CounterMetricType by lazy {
        // A counter adds up across calls within one ping, so three recorded failures are reported
        // as 3.
        CounterMetricType(
            disabled = false,
            category = "migration.gecko",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("totalDuration")
    val totalDuration: TimespanMetricType by lazy {
        // The timespan is reported in milliseconds: a span of 2 seconds is sent as 2000.
        TimespanMetricType(
            disabled = false,
            category = "migration.gecko",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond
        )
    }

}
