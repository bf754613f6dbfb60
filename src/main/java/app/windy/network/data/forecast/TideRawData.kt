/*
 * Carries a tide series read from JSON: a start timestamp, a period, two offsets and an array of
 * heights. Equality and hashing are overridden so instances with equal height contents match.
 */
package app.windy.network.data.forecast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
public data class TideRawData(
    @field:FieldKey("start_ts") val startTs: Long,
    @field:FieldKey("period") val period: Long,
    @field:FieldKey("delta_to_lat") var deltaToLat: Float,
    @field:FieldKey("delta_to_mllw") val deltaToMllw: Float,
    @field:FieldKey("heights") val values: FloatArray,
) {
    // Heights are compared by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TideRawData

        if (startTs != other.startTs) return false
        if (period != other.period) return false
        if (deltaToLat != other.deltaToLat) return false
        if (deltaToMllw != other.deltaToMllw) return false
        // contentEquals compares the arrays element by element, where the generated data class
        // equals would compare them by reference.
        if (!values.contentEquals(other.values)) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiply-by-31 scheme.
        var result = startTs.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + deltaToLat.hashCode()
        result = 31 * result + deltaToMllw.hashCode()
        // contentHashCode keeps the hash consistent with the content-based equals above.
        result = 31 * result + values.contentHashCode()
        return result
    }
}
