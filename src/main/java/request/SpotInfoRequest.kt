package request

import sport.Digestible

/**
 * Cache key of a spot's info: the spot and the info types asked for.
 */
data class SpotInfoRequest(
    val spotId: Long,
    val applicationID: String
) : Digestible() {
    override fun getText(): String = "$spotId$applicationID"
}
