/*
 * Relays its ValueHolder's change signals to the listener Callback, dropping them when none is
 * set.
 */
package observe

abstract class ObservableBase<T> : ValueHolder.Listener {

    var listener: Callback? = null
    val holder = ValueHolder<T>(this)

    final override fun onChanged() {
        listener?.onChanged()
    }

    interface Callback {
        fun onChanged()
    }
}
