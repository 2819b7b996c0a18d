// Stand-in for the telemetry library's metric types, which are not fetched here: written for this
// project from what GleanMetrics/*.kt pass them and call on them, not the library's own code.

package mozilla.telemetry.glean.private_

/**
 * How long a value is kept: Ping values are cleared when their ping is sent.
 */
enum class Lifetime { Ping }

/**
 * The unit that a timespan is reported in, given in nanoseconds.
 */
enum class TimeUnit(internal val nanos: Long) { Millisecond(1_000_000) }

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
) : Cloneable {
    /**
     * Set on the copies that a labeled metric hands out: that labeled metric and the label.
     */
    private var labeledAs: Pair<MetricType, String>? = null

    internal fun forLabel(labeled: MetricType, label: String): MetricType =
        (clone() as MetricType).also { it.labeledAs = labeled to label }

    /**
     * Replaces this metric's value of [kind] in each of its pings by [update] of the value stored.
     */
    internal fun <V : Any> record(kind: String, update: (V?) -> V) {
        val (metric, label) = labeledAs ?: (this to null)
        if (metric.disabled) return
        for (ping in metric.sendInPings) {
            MetricStore.update(ping, kind, "${metric.category}.${metric.name}", label, update)
        }
    }
}

class BooleanMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings) {
    fun set(value: Boolean) = record<Boolean>("boolean") { value }
}

class CounterMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings) {
    /**
     * Any amount is added here, zero or negative too, unlike Glean, which records an error for an
     * amount below 1 and leaves the counter unchanged.
     */
    fun add(amount: Int = 1) = record<Int>("counter") { (it ?: 0) + amount }
}

class StringMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings) {
    /**
     * The value is stored whole here, unlike Glean, which truncates a string over its fixed
     * maximum length.
     */
    fun set(value: String) = record<String>("string") { value }
}

/**
 * Measures the time from [start] to [stop] in [timeUnit]; only the first measurement of a ping is
 * kept.
 */
class TimespanMetricType(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val timeUnit: TimeUnit,
) : MetricType(disabled, category, lifetime, name, sendInPings) {
    private var startedAt: Long? = null

    fun start() {
        startedAt = System.nanoTime()
    }

    fun stop() {
        val elapsed = System.nanoTime() - (startedAt ?: return)
        startedAt = null
        record<Map<String, Any>>("timespan") {
            it ?: mapOf("time_unit" to timeUnit.name.lowercase(), "value" to elapsed / timeUnit.nanos)
        }
    }
}

/**
 * A metric of [subMetric]'s kind for each label of [labels], recorded under this metric's own
 * "category.name"; any other label is recorded under "__other__".
 */
class LabeledMetricType<T : MetricType>(
    disabled: Boolean,
    category: String,
    lifetime: Lifetime,
    name: String,
    sendInPings: List<String>,
    val subMetric: T,
    val labels: Set<String>,
) : MetricType(disabled, category, lifetime, name, sendInPings) {
    @Suppress("UNCHECKED_CAST")
    operator fun get(label: String): T =
        subMetric.forLabel(this, if (label in labels) label else "__other__") as T
}

/**
 * The values recorded for each ping until it is submitted: by ping, then kind ("labeled_" before
 * the kind of a labeled metric's values), then "category.name", then label where there is one.
 */
internal object MetricStore {
    private val pings = mutableMapOf<String, MutableMap<String, MutableMap<String, Any>>>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <V : Any> update(ping: String, kind: String, key: String, label: String?, update: (V?) -> V) {
        val values = pings.getOrPut(ping) { mutableMapOf() }
            .getOrPut(if (label == null) kind else "labeled_$kind") { mutableMapOf() }
        val (map, slot) = if (label == null) values to key
            else (values.getOrPut(key) { mutableMapOf<String, Any>() } as MutableMap<String, Any>) to label
        map[slot] = update(map[slot] as V?)
    }

    /**
     * Returns the values stored for [ping] and clears them.
     */
    @Synchronized
    fun take(ping: String): Map<String, Map<String, Any>> = pings.remove(ping).orEmpty()
}
