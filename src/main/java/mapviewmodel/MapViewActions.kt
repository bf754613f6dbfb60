/*
 * Declares the callbacks a map screen implements: rendering commands such as showing markers,
 * menus, dialogs and camera moves, lifecycle hooks, and handlers that each receive one piece of
 * view model state. It extends OnMapReadyCallback, so the same object can also be told when the
 * map is ready. BackPressedCallback and TimelineStateChangedAdapter call into it.
 */
package mapviewmodel

import app.map.fronts.FrontsMilavioMapData
import app.menu.MenuStates
import app.windy.mapsettings.MapSettings
import app.map.marker.MapMarker
import app.camera.LastCameraPosition as CameraPosition
import legend6.LegendData
import map2.MapMarker as PinMarker
import mapstate.AnimationState as MapState
import mapstate.TimelineState as PlayButtonState
import map2.MapMarker as MarkerData
import forecast3.SelectedTimestamp
import model.IxnoVoStyleOptions as MapStyleOptions
import selection.SelectedLocation
import marinastate.MarinasState as ForecastData
import databinding.FragmentMapBinding
import marinastate.MarinasState
import ixnovo.OnMapReadyCallback

interface MapViewActions : OnMapReadyCallback {
    fun clearMap()
    fun showPinnedForecast(data: SelectedLocation)
    fun showPlaybackControls(timestamp: SelectedTimestamp)
    fun setLoading(isLoading: Boolean)
    fun showWeatherModel(weatherModel: LegendData)
    fun refresh()
    fun onResume()
    /**
     * PinMarker and MarkerData are both aliases for map2.MapMarker. setLayers and
     * onWeatherStationsChanged take the different app.map.marker.MapMarker.
     */
    fun showForecastDetail(data: PinMarker)
    fun showMarker(data: MarkerData?)
    fun showMenu(data: MapSettings)
    fun showDialog(data: FrontsMilavioMapData)
    fun updateCamera(data: MapStyleOptions)
    fun moveCamera(data: CameraPosition)
    /**
     * ForecastData here is an import alias for MarinasState, the same type onMapSpotsStateChanged
     * takes, not forecast.ForecastData.
     */
    fun showForecast(data: ForecastData)
    fun setLayers(layers: Set<MapMarker>)
    fun onPause()
    fun onStart()
    fun showMessage(data: MenuStates)
    fun onStop()
    /**
     * BackPressedCallback calls this only while that callback is enabled.
     */
    fun onBackPressed()
    /**
     * MapState and PlayButtonState are aliases for mapstate.AnimationState and
     * mapstate.TimelineState.
     */
    fun onMapStateChanged(data: MapState)
    /**
     * TimelineStateChangedAdapter forwards its argument here.
     */
    fun onTimelineStateChanged(data: PlayButtonState)
    fun onMapReady()

    // The names MapFragment binds to its view model's LiveData.
    fun bind(binding: FragmentMapBinding)
    fun closeMenus()
    fun reload()
    fun onControlsStateUpdated(data: MenuStates)
    fun onLegendUpdated(data: LegendData)
    fun onMapForecastUpdated(data: MapState)
    fun onMilavioDataUpdated(data: FrontsMilavioMapData)
    fun onCameraPositionChanged(data: CameraPosition)
    fun onLocationSelected(data: SelectedLocation?)
    fun onMapStyleLoaded(data: MapStyleOptions?)
    fun onSettingsUpdated(data: MapSettings)
    fun onMelraTiaChanged(data: PinMarker?)
    fun onWeatherStationsChanged(data: Set<MapMarker>)
    fun onMapSpotsStateChanged(data: MarinasState)
    fun onTimestampChanged(data: SelectedTimestamp)
    fun onModelAvailabilityChanged(data: Boolean)
}
