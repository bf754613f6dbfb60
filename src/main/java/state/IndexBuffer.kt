package state

/**
 * A map of pending values by key.
 */
class IndexBuffer<K, V> {
    val map: MutableMap<K, V> = HashMap()
}
