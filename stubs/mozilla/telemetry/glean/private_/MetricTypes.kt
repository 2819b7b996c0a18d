// Stand-in for the telemetry library's metric types, which are not fetched here: written for this
// project from what GleanMetrics/*.kt pass them and call on them, not the library's own code.

package mozilla.telemetry.glean.private_

/**
 * How long a value is kept: Ping values are cleared when their ping is sent.
 */
enum class Lifetime { Ping }

/**
 * The unit that a timespan is reported in.
 */
enum class TimeUnit { Millisecond }

/**
 * What every metric is given: it records under "[category].[name]" into each ping of [sendInPings],
 * and records nothing when [disabled].
 */
abstract class MetricType(
    private val disabled: Boolean,
    private val category: String,
    private val lifetime: Lifetime,
    private val name: String,
    private val sendInPings: List<String>,
)

class BooleanMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings)

class CounterMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings)

class StringMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings)

class TimespanMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val timeUnit: TimeUnit,
) : MetricType(disabled, category, lifetime, name, sendInPings)

/**
 * A metric of [subMetric]'s kind for each label of [labels].
 */
class LabeledMetricType<T : MetricType>(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val subMetric: T,
    val labels: Set<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings)
