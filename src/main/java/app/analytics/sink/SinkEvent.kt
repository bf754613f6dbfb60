package app.analytics.sink

/**
 * An event a plugin hands to its sink (see app.analytics.plugin.PluginSink).
 */
abstract class SinkEvent
