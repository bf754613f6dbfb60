/*
 * Release notes content with an optional title and text and an image that has a default.
 */
package app.whatsnew

import androidx.annotation.DrawableRes
import com.lansavel.marine.weather.R

data class WhatsNewNotes(
    val title: String?,
    val text: String?,
    @DrawableRes
    val image: Int = R.drawable.release_notes
)
