package util

/**
 * The number of the next ground overlay.
 */
object IdCounter {
    var counter: Int = 0
}
