package app.map.types

/**
 * Adds no members; it only narrows Source to V.
 */
interface ValueSource<V> : Source<V>
