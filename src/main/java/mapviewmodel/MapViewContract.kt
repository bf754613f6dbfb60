package mapviewmodel

import app.insets.OnInsetsChangedListener

/**
 * What BaseMapFragment asks of the map screen: the window insets as they change (through
 * OnInsetsChangedListener) and a single location fix once the location permission is granted.
 */
interface MapViewContract : OnInsetsChangedListener {
    fun requestLocation()
}
