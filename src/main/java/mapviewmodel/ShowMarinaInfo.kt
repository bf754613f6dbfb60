/*
 * Navigation action to the show_marina_info destination, carrying the marina's title, its
 * coordinates as floats and its id as a long.
 */
package mapviewmodel

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.lansavel.marine.weather.R

internal data class ShowMarinaInfo(
    val title: String,
    val lat: Float,
    val lon: Float,
    val id: Long,
) : NavDirections {
    @IdRes
    override val actionId: Int = R.id.show_marina_info

    /**
     * Each key's type must match how the destination reads it; lat and lon are Float, not Double.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()

            result.putString("title", title)
            result.putFloat("lat", lat)
            result.putFloat("lon", lon)
            result.putLong("id", id)

            return result
        }
}
