/*
 * Single-method callback that receives a MapController through onMapReady.
 */
package ixnovo

fun interface OnMapReadyCallback {
    fun onMapReady(ixnoVo: MapController)
}
