package app.windy.startup

/**
 * Marks the effect type a [BaseViewModel] works with.
 */
interface ViewEffect
