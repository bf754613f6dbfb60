/*
 * Combines three LiveData sources into one nullable MelraTiaSourceData. Each source's observer
 * stores its latest value in a field here and calls publish. publish builds the data only when
 * route, map settings and timestamp are all non-null, and emits null otherwise. As a
 * MediatorLiveData, it receives source updates only while it has active observers.
 */
package melratia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import forecast3.SelectedTimestamp
import app.windy.mapsettings.MapSettings
import selection.SelectedLocationForecast

class MelraTiaViewModel(routeSource: LiveData<SelectedLocationForecast>, forecastSource: LiveData<MapSettings>,
                           timestampSource: LiveData<SelectedTimestamp>) : MediatorLiveData<MelraTiaSourceData?>() {

    var routeData: SelectedLocationForecast? = null
    var forecastData: MapSettings? = null
    var timestamp: Long? = null

    init {
        val routeObs = RouteObserver(this)
        addSource(routeSource, Observer(routeObs))

        val forecastObs = ForecastObserver(this)
        addSource(forecastSource, Observer(forecastObs))

        val timestampObs = TimestampObserver(this)
        addSource(timestampSource, Observer(timestampObs))
    }

    fun publish() {
        val route = routeData
        val forecast = forecastData
        // Copying the fields into locals lets the null checks below smart-cast them.
        val timestamp = timestamp

        val sourceData = if (route != null && forecast != null && timestamp != null) {
            MelraTiaSourceData(route.position, forecast.parameter, forecast.modelForParameter(), timestamp, route.state)
        } else {
            null
        }

        // The value is set on every call, even when it is null or unchanged, so observers see each
        // recomputation.
        value = sourceData
    }
}
