/*
 * Records the latest selected location forecast in the view model and republishes; it supplies the
 * position and forecast state.
 */
package melratia

import selection.SelectedLocationForecast

class RouteObserver(private val viewModel: MelraTiaViewModel) : (SelectedLocationForecast) -> Unit {
    override fun invoke(routeData: SelectedLocationForecast) {
        viewModel.routeData = routeData
        viewModel.publish()
    }
}
