package memory

/**
 * Keeps the listeners that drop their caches when the system asks the app to trim memory. App
 * calls every listener while holding [lock].
 */
class LowMemoryController {
    val lock = Any()
    val listeners = ArrayList<LowMemoryListener>()

    fun addListener(listener: LowMemoryListener) {
        synchronized(lock) {
            listeners.add(listener)
        }
    }

    interface LowMemoryListener {
        fun onLowMemory()
    }
}
