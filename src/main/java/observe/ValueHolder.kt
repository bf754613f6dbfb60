/*
 * Holds two nullable T values; nothing here calls its listener.
 */
package observe

class ValueHolder<T>(
    val listener: Listener
) {

    var primary: T? = null
    var secondary: T? = null

    interface Listener {
        fun onChanged()
    }

}
