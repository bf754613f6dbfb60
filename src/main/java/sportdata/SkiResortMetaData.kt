/*
 * Bundles slope, lift, season and info center data, with equality comparing all four, and md5Hash
 * throws because getText is not overridden.
 */
package sportdata

import resort.info.InfoCenterData
import resort.info.LiftsData
import resort.info.SkiResortSeasonData
import resort.info.SlopesData
import sport.Digestible

data class SkiResortMetaData(
    val slopesData: SlopesData,
    val liftsData: LiftsData,
    val seasonData: SkiResortSeasonData,
    val infoCenterData: InfoCenterData,
) : Digestible()
