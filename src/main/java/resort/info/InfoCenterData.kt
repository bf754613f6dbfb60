/*
 * Holds optional contact details for an info center, each nullable, extending Digestible.
 */
package resort.info

import sport.Digestible

data class InfoCenterData(
    val phone: String?,
    val email: String?,
    val web: String?,
    val address: String?
) : Digestible()
