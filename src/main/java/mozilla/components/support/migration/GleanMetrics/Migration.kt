/*
 * Declares one labeled string metric that records a version identifier for each migrated component
 * and sends it in the "migration" ping. The private string metric serves as the template for each
 * label. The public labeled metric is built lazily on first access and accepts only a fixed set of
 * component labels.
 */
package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType

// Glean metrics definitions.

object Migration {

    /**
     * Not recorded directly; it is passed as subMetric below, so each label gets a string with
     * this category, name and ping lifetime, cleared once the migration ping is sent.
     */
    private val migrationVersionsLabel: StringMetricType = 
        StringMetricType(
            category = "migration",
            lifetime = Lifetime.Ping,
            name = "migration_versions",
            sendInPings = listOf("migration"),
            disabled = false
        )

    /**
     * Migration version identifiers for each migrated component
     */
    val migrationVersions: LabeledMetricType<StringMetricType> by lazy {
        // Built only when migrationVersions is first read; the labels set names eleven components.
        LabeledMetricType<StringMetricType>(
            disabled = false,
            category = "migration",
            lifetime = Lifetime.Ping,
            name = "migration_versions",
            sendInPings = listOf(
                    "migration"
                ),
            subMetric = migrationVersionsLabel, labels = setOf(
                "addons",
                "bookmarks",
                "fxa",
                "gecko",
                "history",
                "logins",
                "open_tabs",
                "pinned_sites",
                "search",
                "settings",
                "telemetry_identifiers"
            )
        )
    }
}
