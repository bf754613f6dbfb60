/*
 * Groups dive spot data with an infrastructure list, and md5Hash throws because getText is not
 * overridden.
 */
package sportdata

import resort.info.DiveCommon
import resort.info.WaterConditionForDiving
import sport.Digestible
import spotattributes.Infrastructure

data class DiveMetaData(
    val common: DiveCommon,
    val waterCondition: WaterConditionForDiving,
    val infrastructure: List<Infrastructure>,
) : Digestible()
