/*
 * Defines the app's palette as fixed ARGB colors, plus two Material color sets built from them.
 * Role names such as inactive, text and fieldBackground alias palette entries. That way screens
 * refer to a role, and changing the palette entry restyles every use. surface is a light set and
 * background a full dark set, and both use orange as primary.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object MarineColors {
    /**
     * Values are 0xAARRGGBB; every palette entry here has FF alpha, so all of them are fully
     * opaque.
     */
    val green = Color(0xFF21B8D4)
    val blue = Color(0xFF7D95AB)
    val white = Color(0xFFFFFFFF)
    val red = Color(0xFFE2E2E2)
    val teal = Color(0xFF353535)
    val slate = Color(0xFF788F93)
    val pink = Color(0xFFF0F4F5)
    val gray = Color(0xFFC6C6C6)
    val orange = Color(0xFFFF8232)
    val amber = Color(0xFFA5B8C9)
    val gold = Color(0xFFD0DCE8)
    val black = Color(0xFF001F40)
    /**
     * Controls that are off or unselected.
     */
    val inactive = gray

    /** Text and icons of the search field, and the field's fill. */
    val text = black
    val fieldBackground = pink

    // Material Colors
    val surface = lightColors(primary = orange)
    /**
     * The Colors constructor takes every slot explicitly, so each must be listed; isLight = false
     * marks this set as dark.
     */
    val background = Colors(
        primary = orange,
        primaryVariant = Color(0xFF3700B3),
        secondary = Color(0xFF03DAC6),
        secondaryVariant = Color(0xFF03DAC6),
        background = Color(0xFF121212),
        surface = Color(0xFF121212),
        error = Color(0xFFCF6679),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.Black,
        isLight = false
    )
}
