package mozilla.components.support.migration.GleanMetrics

import mozilla.telemetry.glean.BuildInfo

// Build information for this component.

object GleanBuildInfo {
    /**
     * Built on first access only, from a fixed build number of -1 and an empty second field.
     */
    val buildInfo: BuildInfo by lazy { BuildInfo(
            "-1",
            ""
        )
    }
}
