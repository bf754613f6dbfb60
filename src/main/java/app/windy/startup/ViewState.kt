package app.windy.startup

/**
 * Marks the state type a [BaseViewModel] works with.
 */
interface ViewState
