package app.format

/**
 * Containing value, that can be read once, after reading it returns *null*.
 */
class OnceValue<T>(value: T,) {

    private var consumed = false

    val value: T = value

    /**
     * The first call returns value and every later call returns null; value itself stays readable.
     */
    fun take(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }
}
