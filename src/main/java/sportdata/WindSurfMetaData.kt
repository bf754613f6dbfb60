/*
 * Holds windsurf spot data with wind and detailed water conditions, and md5Hash throws because
 * getText is not overridden.
 */
package sportdata

import resort.info.WaterConditionDetailed
import resort.info.WindCondition
import resort.info.WindSurfCommon
import sport.Digestible

data class WindSurfMetaData(
    val common: WindSurfCommon,
    val windCondition: WindCondition,
    val waterCondition: WaterConditionDetailed,
) : Digestible()
