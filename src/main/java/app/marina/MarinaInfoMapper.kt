/*
 * Maps marina metadata to MarinaInfo and model region data to map models. The mapping lives in
 * companion functions, so GetDataCollector can call it without an instance. The Converter's
 * convert delegates to toMarinaInfo, and the reverse direction is not supported.
 */
package app.marina

import app.map.geo.WindyLatLngBounds
import app.windy.network.data.polygons.ModelRegionData
import converter.Converter
import app.map.geo.WindyLatLng as LatLon
import models.MapModel
import models.MapRegion
import sportdata.MarinaMetaData

class MarinaInfoMapper : Converter<MarinaMetaData?, MarinaInfo> {

    companion object {

        /**
         * A null input gives all-null contacts and the type "No data"; otherwise only the first
         * email is kept, and a missing type also becomes "No data".
         */
        internal fun toMarinaInfo(metaData: MarinaMetaData?): MarinaInfo {
            return if (metaData != null) {
                val marinaInfo = metaData.marinaInfo
                MarinaInfo(
                    phone = marinaInfo.phone,
                    email = marinaInfo.emails.firstOrNull(),
                    vhf = marinaInfo.vhfRadio,
                    url = marinaInfo.webSite,
                    type = marinaInfo.type ?: "No data"
                )
            } else MarinaInfo(null, null, null, null, "No data")
        }

        internal fun toModels(input: ModelRegionData): List<MapModel> =
            input.models.map {
                MapModel(
                    id = it.id,
                    regions = it.regions.map { region ->
                        MapRegion(
                            bounds = with(region.bbox) {
                                // bbox is read by index as right, bottom, left, top, so [10, 40,
                                // 5, 45] gives right 10, bottom 40, left 5, top 45; fewer than
                                // four entries throws.
                                WindyLatLngBounds(
                                    bottom = this[1].toFloat(),
                                    left = this[2].toFloat(),
                                    top = this[3].toFloat(),
                                    right = this[0].toFloat()
                                )
                            },
                            area = region
                                .polygon
                                .chunked(size = 2)
                                .map { point -> LatLon(point.first(), point.last()) }
                        )
                    })
            }

    }

    override fun convert(input: MarinaMetaData?): MarinaInfo = toMarinaInfo(input)

    override fun convertBack(input: MarinaInfo): MarinaMetaData? {
        // Always throws IllegalStateException.
        error("How could it be?!")
    }
}
