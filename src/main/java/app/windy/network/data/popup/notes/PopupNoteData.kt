/*
 * Carries one popup note decoded by Gson, mapping snake_case keys such as min_number_of_launch
 * onto camelCase properties.
 */
package app.windy.network.data.popup.notes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so Gson can still find these fields by reflection.
 */
@Keep
data class PopupNoteData(
    @SerializedName("id") val id: String,
    @SerializedName("target_event") val targetEvent: String,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String,
    @SerializedName("min_number_of_launch") val minNumberOfLaunch: Int,
    @SerializedName("forced_browser") val forcedBrowser: Boolean = false,
    @SerializedName("number_of_displays") val numberOfDisplays: Int = 0,
    @SerializedName("display_period") val displayPeriod: Long = 0,
)
