/*
 * A latitude/longitude pair that can travel in an Android Parcel. writeToParcel writes lat and
 * then lng, and the creator reads them back in that same order. equals compares the raw bit
 * patterns of both doubles.
 */
package app.map.geo

import android.os.Parcel
import android.os.Parcelable

class WindyLatLng(
    val lat: Double,
    val lng: Double,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
    }

    /**
     * For example, lat 1.5 and lng 2.0 print as "lat/lng: (1.5,2.0)".
     */
    override fun toString(): String = StringBuilder(60).run {
        append("lat/lng").append(": (").append(lat).append(",")
        append(lng).append(")").toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as WindyLatLng

        // Comparing raw bits means 0.0 and -0.0 count as different, and NaN equals a NaN with
        // identical bits.
        if (java.lang.Double.doubleToRawLongBits(lat) !=
            java.lang.Double.doubleToRawLongBits(other.lat)
        ) {
            return false
        }
        return java.lang.Double.doubleToRawLongBits(lng) ==
            java.lang.Double.doubleToRawLongBits(other.lng)
    }

    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToRawLongBits(lat)
        result = 31 + (temp xor temp).ushr(32).toInt()
        temp = java.lang.Double.doubleToRawLongBits(lng)
        result = 31 * result + (temp xor temp).ushr(32).toInt()
        return result
    }

    class LatLngCreator : Parcelable.Creator<WindyLatLng> {
        /**
         * The reading order must match writeToParcel, lat first and then lng, or the two values
         * would be swapped.
         */
        override fun createFromParcel(parcel: Parcel) = WindyLatLng(
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<WindyLatLng>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WindyLatLng> = LatLngCreator()

        @JvmField
        val ZERO = WindyLatLng(lat = 0.0, lng = 0.0)
    }
}
