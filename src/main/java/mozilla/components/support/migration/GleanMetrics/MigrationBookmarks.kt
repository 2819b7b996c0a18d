package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

/**
 * Metrics of the "migration.bookmarks" category, all sent in the "migration" ping.
 */
object MigrationBookmarks {
    /**
     * Counts migrated bookmarks, labelled "failed" or "succeeded".
     */
    val migrated by lazy { LabeledMetricType<CounterMetricType>(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "migrated",
        labels = setOf("failed", "succeeded"),
        sendInPings = listOf("migration"),
        subMetric = migratedLabel
    ) }
    /**
     * Template counter for each label of "migrated": it shares the name, category, lifetime and
     * ping of the labeled metric, so every "failed" or "succeeded" count is reported under
     * "migration.bookmarks.migrated". Object properties are initialized top to bottom, so this
     * value is set only after "migrated" is declared. That works because "migrated" is lazy and
     * first reads this property on first access, when the object has finished initializing. If
     * "migrated" were made eager, or if this property were moved into another lazy block that
     * reads "migrated", the labeled metric would be built with a null subMetric. Keep this
     * property non-lazy, or declare it above "migrated". Its labels, "failed" and "succeeded", are
     * the set given to "migrated" above.
     */
    private val migratedLabel = CounterMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "migrated",
        sendInPings = listOf("migration")
    )
    

    /**
     * Counts the bookmarks detected for migration.
     */
    @get:JvmName("detected")
    val detected: CounterMetricType by lazy { CounterMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "detected",
        sendInPings = listOf("migration")
    ) }

    /**
     * Measures the duration of the migration, in milliseconds.
     */
    @get:JvmName("duration")
    val duration: TimespanMetricType by lazy { TimespanMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "duration",
        sendInPings = listOf("migration"),
        timeUnit = TimeUnit.Millisecond
    ) }

    /**
     * Measures the total duration of the migration, in milliseconds.
     */
    @get:JvmName("totalDuration")
    val totalDuration: TimespanMetricType by lazy { TimespanMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "total_duration",
        sendInPings = listOf("migration"),
        timeUnit = TimeUnit.Millisecond
    ) }

    /**
     * Records whether any bookmarks failed to migrate.
     */
    @get:JvmName("anyFailures")
    val anyFailures: BooleanMetricType by lazy { BooleanMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "any_failures",
        sendInPings = listOf("migration")
    ) }

    /**
     * Records the reason for a successful migration.
     */
    @get:JvmName("successReason")
    val successReason: CounterMetricType by lazy { CounterMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "success_reason",
        sendInPings = listOf("migration")
    ) }

    /**
     * Records the reason for a failed migration.
     */
    @get:JvmName("failureReason")
    val failureReason: CounterMetricType by lazy { CounterMetricType(
        disabled = false,
        category = "migration.bookmarks",
        lifetime = Lifetime.Ping,
        name = "failure_reason",
        sendInPings = listOf("migration")
    ) }
    
}
