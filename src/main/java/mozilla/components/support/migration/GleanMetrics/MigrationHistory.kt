/*
 * Declares the telemetry metrics for the migration.history category. Each one is sent only in the
 * "migration" ping with ping lifetime, so recorded values are kept until that ping is sent. Most
 * metrics are built lazily on first access. The labeled counter instead draws its per-label
 * counters from an eagerly built counter template.
 */
package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

object MigrationHistory {

    /**
     * Template counter with the same category and name as migrated. The labeled metric passes it
     * as subMetric to create one counter per label.
     */
    private val migratedLabel = CounterMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "migrated",
        sendInPings = listOf("migration")
    )
    /**
     * Counts migrations by outcome. Callers pick the failed or succeeded label, and each label has
     * its own counter.
     */
    val migrated by lazy { LabeledMetricType<CounterMetricType>(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "migrated",
        labels = setOf(
            "failed",
            "succeeded"
        ),
        sendInPings = listOf("migration"),
        subMetric = migratedLabel
    ) }

    /**
     * JvmName makes Java callers see detected() rather than getDetected(). The lazy delegate
     * builds the counter once, on first read.
     */
    @get:JvmName("detected")
    val detected by lazy { CounterMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "detected",
        sendInPings = listOf("migration")
    ) }

    @get:JvmName("duration")
    val duration by lazy { TimespanMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "duration",
        sendInPings = listOf("migration"),
        timeUnit = TimeUnit.Millisecond
    ) }

    /**
     * Recorded in milliseconds, like duration, but reported under the name total_duration.
     */
    @get:JvmName("totalDuration")
    val totalDuration by lazy { TimespanMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "total_duration",
        sendInPings = listOf("migration"),
        timeUnit = TimeUnit.Millisecond
    ) }

    @get:JvmName("anyFailures")
    val anyFailures by lazy { BooleanMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "any_failures",
        sendInPings = listOf("migration")
    ) }

    @get:JvmName("successReason")
    val successReason by lazy { CounterMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "success_reason",
        sendInPings = listOf("migration")
    ) }

    @get:JvmName("failureReason")
    val failureReason by lazy { CounterMetricType(
        disabled = false,
        category = "migration.history",
        lifetime = Lifetime.Ping,
        name = "failure_reason",
        sendInPings = listOf("migration")
    ) }
}
