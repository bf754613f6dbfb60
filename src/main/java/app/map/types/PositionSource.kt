package app.map.types

/**
 * Combines Source and Function over the same type R.
 */
interface PositionSource<R> : Source<R>, Function<R>
