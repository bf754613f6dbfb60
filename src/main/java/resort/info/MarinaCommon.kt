/*
 * Records marina facilities as required flags, plus optional maximum draft and length limits.
 */
package resort.info

data class MarinaCommon(
    val hasCrane: Boolean,
    val hasWater: Boolean,
    val hasElectricity: Boolean,
    val hasFuelStation: Boolean,
    val hasWiFi: Boolean,
    val maxDraft: Int?,
    val maxLength: Int?
)
