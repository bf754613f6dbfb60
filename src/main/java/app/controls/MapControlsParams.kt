/*
 * Plain value that holds the pro flag and two map-control click flags.
 */
package app.controls

data class MapControlsParams(
    val isPro: Boolean,
    val isMoreModelsClicked: Boolean,
    val isFaqClicked: Boolean
)
