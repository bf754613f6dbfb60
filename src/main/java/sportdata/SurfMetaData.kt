/*
 * Pairs surf spot data with wind conditions, and md5Hash throws without a getText override.
 */
package sportdata

import resort.info.SurfCommon
import resort.info.WindCondition
import sport.Digestible

data class SurfMetaData(
    val common: SurfCommon,
    val windCondition: WindCondition,
) : Digestible()
