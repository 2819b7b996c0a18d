package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.PingType

// Glean pings definitions.

object Pings {

    /**
     * The ping that every metric of the migration is sent in; submitting it clears their values.
     */
    val migration: PingType by lazy {
        // Metrics are sent in this ping only if their sendInPings names it.
        PingType(name = "migration")
    }
}
