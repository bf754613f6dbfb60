/*
 * Single-method callback, usable as a lambda, taking no arguments and returning nothing.
 */
package ixnovo

fun interface CameraIdleListener {
    fun onCameraIdle()
}
