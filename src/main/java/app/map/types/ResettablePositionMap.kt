/*
 * Two-argument function yielding V that also exposes a close method.
 */
package app.map.types

interface ResettablePositionMap<D, E, V> : ValueSource<V>, (D, E) -> V {
    fun close()
}
