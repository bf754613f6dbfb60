/*
 * Base plugin state: a sink to assign before first use, and an enabled flag that starts false.
 */
package app.analytics.plugin

abstract class Plugin {
    lateinit var sink: PluginSink
    var enabled = false
}
