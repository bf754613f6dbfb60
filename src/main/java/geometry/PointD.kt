/*
 * Immutable pair of double coordinates with value-based equality and copy.
 */
package geometry

data class PointD(val x: Double, val y: Double)
