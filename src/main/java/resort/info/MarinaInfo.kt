/*
 * Holds marina contact and operating details; emails is a non-null list, while every other field
 * may be null.
 */
package resort.info

import sport.Digestible

data class MarinaInfo(
    val vhfRadio: String?,
    val phone: String?,
    val emails: List<String>,
    val faceBook: String?,
    val webSite: String?,
    val operationHours: String?,
    val type: String?
) : Digestible()
