/*
 * Declares the metrics reported for the addons migration: one boolean failure flag, four counters
 * and one millisecond timespan. All are in category migration.addons, use ping lifetime and are
 * sent only in the "migration" ping. Each is built lazily on first access. Each getter carries
 * @JvmName, so Java callers use the property name itself as the method name.
 */
package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

// Glean metrics definitions.

object MigrationAddons {

    /**
     * Whether or not the addons migration had any failures.
     */
    val anyFailures: BooleanMetricType by lazy { 
        // A boolean is set rather than incremented, so several failures still leave a single true
        // value.
        BooleanMetricType(
            category = "migration.addons",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration"),
            disabled = false
        )
    }
        /**
         * Without this, Java would call getAnyFailures() on MigrationAddons.INSTANCE instead of
         * anyFailures().
         */
        @JvmName("anyFailures")
        get

    /**
     * Counter for addons that were not migrated.
     */
    val failureReason: CounterMetricType by lazy { 
        // Counter values accumulate until the migration ping is sent, then start again from zero.
        CounterMetricType(
            category = "migration.addons",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration"),
            disabled = false
        )
    }
        @JvmName("failureReason")
        get

    /**
     * Counter for addons that were migrated.
     */
    val successReason: CounterMetricType by lazy { 
        CounterMetricType(
            category = "migration.addons",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration"),
            disabled = false
        )
    }
        /**
         * The Java accessor is successReason(), the same as the Kotlin name.
         */
        @JvmName("successReason")
        get

    /**
     * Number of addons that were not migrated.
     */
    val failedAddons: CounterMetricType by lazy { 
        CounterMetricType(
            category = "migration.addons",
            lifetime = Lifetime.Ping,
            name = "failed_addons",
            sendInPings = listOf("migration"),
            disabled = false
        )
    }
        @JvmName("failedAddons")
        get

    /**
     * Number of addons that were migrated.
     */
    val migratedAddons: CounterMetricType by lazy { 
        // migratedAddons and failedAddons are separate counters; nothing here derives one from the
        // other or from a total.
        CounterMetricType(
            category = "migration.addons",
            lifetime = Lifetime.Ping,
            name = "migrated_addons",
            sendInPings = listOf("migration"),
            disabled = false
        )
    }
        @JvmName("migratedAddons")
        get

    /**
     * Total duration of the addons migration, in milliseconds.
     */
    val totalDuration: TimespanMetricType by lazy { 
        // Millisecond sets the unit the span is reported in; a value is recorded only when timing
        // is started and then stopped.
        TimespanMetricType(
            category = "migration.addons",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond,
            disabled = false
        )
    }
        /**
         * The Java accessor is totalDuration().
         */
        @JvmName("totalDuration")
        get
}
