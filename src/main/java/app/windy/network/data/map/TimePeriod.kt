package app.windy.network.data.map

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

// Wrapper over long array.
@Keep
data class TimePeriod(
    @FieldKey("timePeriod") val periods: LongArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as TimePeriod

        if (!periods.contentEquals(other.periods)) return false

        return true
    }

    /**
     * Kept consistent with equals, so arrays with equal contents give equal hash codes.
     */
    override fun hashCode(): Int {
        return periods.contentHashCode()
    }
}
