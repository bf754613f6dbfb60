/*
 * Two wind arrow styles, declared with Dots first, so Dots has ordinal 0.
 */
package mapoverlay

enum class WindArrowStyle {
    Dots,
    Arrows,
}
