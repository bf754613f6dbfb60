package app.windy.network.data.popup.notes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The first five fields have no default and must always be given; the last three default to false
 * or zero.
 */
@Keep
data class PopupNoteData(
    @b_2("id") val id: String,
    @b_2("target_event") val targetEvent: String,
    @b_2("title") val title: String,
    @b_2("url") val url: String,
    @b_2("min_number_of_launch") val minNumberOfLaunch: Int,
    @b_2("forced_browser") val forcedBrowser: Boolean = false,
    @b_2("number_of_displays") val numberOfDisplays: Int = 0,
    @b_2("display_period") val displayPeriod: Long = 0,
)
