// Stand-in for the telemetry library's BuildInfo, which is not fetched here: written for this
// project from what GleanBuildInfo passes it, not the library's own code.

package mozilla.telemetry.glean

/**
 * The build that the metrics come from: its version code and version name.
 */
class BuildInfo(val versionCode: String, val versionName: String)
