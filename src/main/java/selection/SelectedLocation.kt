/*
 * Holds a chosen place's title, optional subtitle and position so it can travel through an Android
 * Parcel, and compares two instances by all three values.
 */
package selection

import android.os.Parcel
import android.os.Parcelable
import app.map.geo.WindyLatLng

class SelectedLocation(
    val title: String,
    val subtitle: String?,
    val position: WindyLatLng,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel: title, subtitle, then position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeParcelable(position, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedLocation) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null subtitle hashes as 0, which keeps hashCode in line with equals, since equals
        // treats two null subtitles as equal.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedLocation(title=$title, subtitle=$subtitle, position=$position)"
    }

    companion object {
        /**
         * Exposed as a static field so the Android Parcelable machinery can find CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedLocation> =
            object : Parcelable.Creator<SelectedLocation> {
                override fun createFromParcel(parcel: Parcel): SelectedLocation {
                    // A null title or position in the parcel throws here through the non-null
                    // assertions.
                    return SelectedLocation(
                        title = parcel.readString()!!,
                        subtitle = parcel.readString(),
                        position = parcel.readParcelable(
                            SelectedLocation::class.java.classLoader
                        )!!,
                    )
                }

                override fun newArray(size: Int): Array<SelectedLocation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
