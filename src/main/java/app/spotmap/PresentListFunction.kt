/*
 * Builds a MarkerPresentation from the presenter's lazily built icon set and the value q_2.I0
 * returns for the held spots.
 */
package app.spotmap

import app.map.MapSpot
import spotmarkers.MarkerPresentation
import yo.q_2

class PresentListFunction(
    private val presenter: MapMarkersPresenter,
    private val markers: List<MapSpot>
) {

    fun invokeSuspend(): MarkerPresentation {
        val presentation = MarkerPresentation(
            presenter.icons,
            q_2.I0(markers)
        )
        return presentation
    }
}
