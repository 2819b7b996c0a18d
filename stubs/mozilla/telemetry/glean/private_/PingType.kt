// Stand-in for the telemetry library's PingType, which is not fetched here: written for this
// project, not the library's own code. There is no telemetry server, so submit() returns the
// payload that would be uploaded.

package mozilla.telemetry.glean.private_

import org.json.JSONObject

/**
 * A ping that carries the metrics which name it in their sendInPings.
 */
class PingType(val name: String) {
    /**
     * Returns the JSON payload of the values recorded for this ping, under "metrics" by kind and
     * "category.name", and clears them.
     */
    fun submit(): String = JSONObject().put("metrics", JSONObject(MetricStore.take(name))).toString()
}
