/*
 * Loads model region polygons from the API, stores them as JSON in RegionsRepository, and checks
 * whether a model covers given map bounds. isModelSupportedAtRegion reads the stored JSON first
 * and calls fetchSupportedRegions when parsing gives null, which also refills the store.
 */
package supportedregions

import apibase.ApiProvider
import apibase.BaseApiRepository
import app.debug.log.DebugLogger
import app.map.geo.WindyLatLngBounds
import app.marina.MarinaInfoMapper
import app.regions.RegionsRepository
import models.MapModel

class SupportedRegionsRepository(
    api: ApiProvider,
    debug: DebugLogger,
    private val regionsStorage: RegionsRepository
) : BaseApiRepository(
    api,
    debug
) {
    suspend fun fetchSupportedRegions(): List<MapModel> {
        // A failed call gives null, so the method returns an empty list and leaves the stored JSON
        // unchanged.
        val polygons = safeApiGet {
            api.getModelRegionPolygons().await()
        } ?: return emptyList()

        val regions = MarinaInfoMapper.toModels(polygons)

        // The mapped list is saved so that later checks can skip the network.
        val serialized = regionsStorage.gson.toJson(regions)
        regionsStorage.regions = serialized

        return regions
    }

    suspend fun isModelSupportedAtRegion(bounds: WindyLatLngBounds?, modelId: String): Boolean {
        val cache = regionsStorage.regions
        val regions =
            regionsStorage.gson.fromJson(
                cache,
                Array<MapModel>::class.java
            )?.toList() ?: fetchSupportedRegions()

        // Model ids are compared without regard to case.
        val polygons = regions.firstOrNull {  it.id.lowercase() == modelId.lowercase() }?.regions

        // A model with no entry, or with null regions, counts as supported everywhere.
        if (polygons == null)
            return true

        // An empty polygon list means the model is supported nowhere.
        if (polygons.isEmpty())
            return false

        // Boxes intersect when both their latitude and longitude ranges overlap
        return polygons.any { polygon ->
            val polygonBounds = polygon.bounds
            // Null bounds make every polygon fail, so the result is false. The latitude checks are
            // strict, so boxes that only touch at an edge do not count. For example, a polygon
            // from 10 to 20 and bounds from 20 to 30 fail because 20 < 20 is false.
            bounds != null &&
                polygonBounds.south < bounds.north &&
                bounds.south < polygonBounds.north &&
                WindyLatLngBounds.BoundsIntersection.intersects(
                    polygonBounds.west,
                    polygonBounds.east,
                    bounds.west,
                    bounds.east
                )
        }
    }
}
