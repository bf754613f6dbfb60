package models

/**
 * A weather model and the regions its forecast covers; stored as JSON by SupportedRegionsRepository.
 */
data class MapModel(
    val id: String,
    val regions: List<MapRegion>
)
