package belledex

/**
 * Something a deep link asks the app to do.
 */
interface Action
