package marinastate

import app.map.MapSpot

/**
 * The marinas shown on the map and the one selected, as MapPresenter.showMarinas draws them.
 */
class MarinasState(val marinas: Set<MapSpot>, val selected: MapSpot?)
