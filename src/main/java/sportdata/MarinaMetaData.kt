/*
 * Pairs marina details, and md5Hash throws because getText is not overridden.
 */
package sportdata

import resort.info.MarinaCommon
import resort.info.MarinaInfo
import sport.Digestible

data class MarinaMetaData(
    val common: MarinaCommon,
    val marinaInfo: MarinaInfo,
) : Digestible()
