/*
 * Combines LatLngMap with ValueSource and adds no members of its own.
 */
package app.map.types

interface MutablePositionSource<T, V> : LatLngMap<T, V>, ValueSource<V>
