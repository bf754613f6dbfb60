package app.windy.startup

/**
 * Marks the event type a [BaseViewModel] works with.
 */
interface ViewEvent
