/*
 * Three quality levels, ordered Low, Mid, High by their ordinal.
 */
package quality2

enum class Level {
    Low, Mid, High
}
