/*
 * Holds the telemetry handles for the "migration.fxa" category: a failure flag, success and
 * failure counters, string slots for unexpected states and versions, two custom-server flags and a
 * total duration. Each handle is built lazily on first read, enabled, with ping lifetime and the
 * "migration" ping as its only destination, so everything recorded here goes out together when
 * that ping is submitted. Callers only read the properties and record through them; the object
 * keeps no other state.
 */
package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimespanMetricType

object MigrationFxa {
    /**
     * The JvmName keeps the Java getter as anyFailures() instead of getAnyFailures(), and every
     * property below follows the same pattern.
     */
    @get:JvmName("anyFailures")
    val anyFailures: BooleanMetricType by lazy {
        // Ping lifetime means the value is kept only until the "migration" ping is submitted, so a
        // flag set during one run does not leak into the next ping.
        BooleanMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "any_failures",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("failureReason")
    val failureReason: CounterMetricType by lazy {
        // A counter adds up across calls within one ping, so two failures recorded before
        // submission are reported as 2.
        CounterMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "failure_reason",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("successReason")
    val successReason: CounterMetricType by lazy {
        // Kept as a separate counter from failureReason, so successes and failures are counted
        // apart within the same ping.
        CounterMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "success_reason",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("badAuthState")
    val badAuthState: StringMetricType by lazy {
        // A string metric holds one value, and a later set replaces an earlier one before the ping
        // is sent.
        StringMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "bad_auth_state",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("hasCustomTokenServer")
    val hasCustomTokenServer: BooleanMetricType by lazy {
        // This flag and hasCustomIdpServer are separate booleans, so each server setting is
        // reported on its own.
        BooleanMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "has_custom_token_server",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("hasCustomIdpServer")
    val hasCustomIdpServer: BooleanMetricType by lazy {
        BooleanMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "has_custom_idp_server",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("unsupportedAccountVersion")
    val unsupportedAccountVersion: StringMetricType by lazy {
        // This slot and the two version slots after it are separate strings, so each unsupported
        // version type is reported under its own name.
        StringMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "unsupported_account_version",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("unsupportedPickleVersion")
    val unsupportedPickleVersion: StringMetricType by lazy {
        StringMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "unsupported_pickle_version",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("unsupportedStateVersion")
    val unsupportedStateVersion: StringMetricType by lazy {
        StringMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "unsupported_state_version",
            sendInPings = listOf("migration")
        )
    }

    @get:JvmName("totalDuration")
    val totalDuration: TimespanMetricType by lazy {
        // The timespan is reported in milliseconds: a span of 1.5 seconds is sent as 1500.
        TimespanMetricType(
            disabled = false,
            category = "migration.fxa",
            lifetime = Lifetime.Ping,
            name = "total_duration",
            sendInPings = listOf("migration"),
            timeUnit = TimeUnit.Millisecond
        )
    }

}
