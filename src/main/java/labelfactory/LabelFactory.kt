package labelfactory

import app.map.fronts.FrontsMilavioMapData
import overlay3.MapLabelDrawable

/**
 * Builds the drawable that labels the points of the fronts and milavio map data.
 */
interface LabelFactory {
    fun createLabelLayout(mapData: FrontsMilavioMapData): MapLabelDrawable
}
