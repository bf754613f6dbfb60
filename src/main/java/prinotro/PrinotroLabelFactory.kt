/*
 * Builds a label drawable for the points of fronts map data. The text offset and the two text
 * sizes are read once from dimension resources when the factory is built, and every drawable it
 * returns gets those same three values.
 */
package prinotro

import app.map.fronts.FrontsMilavioMapData
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import overlay3.MapLabelDrawable
import labelfactory.LabelFactory

class PrinotroLabelFactory(resourceManager: ResourceProvider) : LabelFactory {

    /**
     * toInt drops the fraction, so a dimension of 6.75 gives an offset of 6; both text sizes stay
     * floats.
     */
    private val textOffset = resourceManager.getDimension(R.dimen.prinotro_point_text_offset).toInt()
    private val labelTextSize = resourceManager.getDimension(R.dimen.prinotro_point_label_text_size)
    private val valueTextSize = resourceManager.getDimension(R.dimen.prinotro_point_value_text_size)

    override fun createLabelLayout(mapData: FrontsMilavioMapData): MapLabelDrawable {
        // Null when the map data has no milavio, and then passed on as null drawData.
        val pointLabels = mapData.milavio?.allPoints
        // The label size becomes the title size and the value size becomes the subtitle size.
        return MapLabelDrawable(
            textOffset = textOffset,
            titleTextSize = labelTextSize,
            subtitleTextSize = valueTextSize,
            labels = pointLabels,
        )
    }
}
