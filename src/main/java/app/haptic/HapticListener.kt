/*
 * Callbacks that receive the centered time on scroll ticks and snaps.
 */
package app.haptic

interface HapticListener {
    fun onScrollTick(t: Long)
    fun onScrollSnap(t: Long)
}
