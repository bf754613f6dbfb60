/*
 * Names five overlay parameters; PrateHour and Prate are separate constants with separate
 * ordinals.
 */
package mapoverlay

enum class OverlayParameter {
    Wind, Gust, PrateHour, Prate, Waves
}
