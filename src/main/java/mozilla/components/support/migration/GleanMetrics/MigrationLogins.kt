/*
 * Declares the telemetry metrics for the migration.logins category, all sent in the "migration"
 * ping with ping lifetime. Counters, a boolean flag and a millisecond timespan are built lazily on
 * first access. The labeled failure counter draws its per-label counters from an eagerly built
 * template.
 */
package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

object MigrationLogins {

    @get:JvmName("anyFailures")
    val anyFailures by lazy { BooleanMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "any_failures",
        sendInPings = listOf("migration")
    ) }

    /**
     * Unlabeled counter, separate from the failureCounts labeled metric below.
     */
    @get:JvmName("failureReason")
    val failureReason by lazy { CounterMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "failure_reason",
        sendInPings = listOf("migration")
    ) }

    @get:JvmName("unsupportedDbVersion")
    val unsupportedDbVersion by lazy { CounterMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "unsupported_db_version",
        sendInPings = listOf("migration")
    ) }

    @get:JvmName("successReason")
    val successReason by lazy { CounterMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "success_reason",
        sendInPings = listOf("migration")
    ) }

    @get:JvmName("detected")
    val detected by lazy { CounterMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "detected",
        sendInPings = listOf("migration")
    ) }

    /**
     * Template for failureCounts. It shares that metric's category and name, so each label's
     * counter records under the labeled metric.
     */
    private val failureCountsLabel = CounterMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "failure_counts",
        sendInPings = listOf("migration")
    )
    /**
     * Splits failure counts by the import and process labels. Each label gets its own counter
     * derived from failureCountsLabel.
     */
    val failureCounts by lazy { LabeledMetricType<CounterMetricType>(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "failure_counts",
        labels = setOf(
            "import",
            "process"
        ),
        sendInPings = listOf("migration"),
        subMetric = failureCountsLabel
    ) }

    /**
     * Timespan reported in milliseconds. Unlike the other members, its value is a measured
     * duration rather than a count or flag.
     */
    @get:JvmName("totalDuration")
    val totalDuration by lazy { TimespanMetricType(
        disabled = false,
        category = "migration.logins",
        lifetime = Lifetime.Ping,
        name = "total_duration",
        sendInPings = listOf("migration"),
        timeUnit = TimeUnit.Millisecond
    ) }
}
