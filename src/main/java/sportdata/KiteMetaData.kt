/*
 * Holds kite spot data, and md5Hash throws because getText is not overridden.
 */
package sportdata

import resort.info.KiteCommon
import resort.info.WaterCondition
import resort.info.WindCondition
import sport.Digestible

data class KiteMetaData(
    val common: KiteCommon,
    val windCondition: WindCondition,
    val waterCondition: WaterCondition,
) : Digestible()
