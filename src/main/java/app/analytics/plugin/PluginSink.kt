/*
 * Target that accepts sink events through process and can be told to flush.
 */
package app.analytics.plugin

import app.analytics.sink.SinkEvent

interface PluginSink {
    fun process(event: SinkEvent)
    fun flush()
}
