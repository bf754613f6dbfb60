/*
 * Names three altitude levels; declaration order gives ordinals Low 0, Mid 1, High 2.
 */
package mapoverlay

enum class AltitudeLevel {
    Low, Mid, High
}
