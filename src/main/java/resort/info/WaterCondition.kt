/*
 * Pairs a water condition with a depth, both as optional free text.
 */
package resort.info

data class WaterCondition(
    val waterCondition: String?,
    val depth: String?
)
