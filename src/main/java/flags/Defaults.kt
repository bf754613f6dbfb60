/*
 * Holds one compile-time integer constant, zero, set to 0.
 */
package flags

object Defaults {
    const val zero = 0
}
