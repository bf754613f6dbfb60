package me

/**
 * A map style as the map implementation holds it (NoOpListener is the empty one).
 */
interface InternalMapStyleOptions
