/*
 * Holds optional slope lengths in kilometres by difficulty, freeride and ski routes, plus a ski
 * map URL.
 */
package resort.info

data class SlopesData(
    val easySlopesLengthKm: Int?,
    val intermediateSlopesLengthKm: Int?,
    val difficultSlopesLengthKm: Int?,
    val freerideRoutesLengthKm: Int?,
    val skiRoutesLengthKm: Int?,
    val skiMapUrl: String?
)
