/*
 * Keyed lookup that is also a one-argument function and can be reset.
 */
package app.map.types

interface LatLngMap<T, V> : ValueSource<V>, (T) -> V {
    fun reset()
    fun get(key: T): V
}
