/*
 * Wraps the given style text in a new MapStyle, stores it, and signals the change.
 */
package je

import com.mapbox.mapboxsdk.maps.x_2

suspend fun MapboxInternalMapStylePreloader.setPreloadedStyle(input: String) {
    val builder = x_2.a_2()
    builder.d = input

    style = MapStyle(builder)
    notifyStyleChanged()
}
