/*
 * Defines the app's text styles, all on one font family built from four bundled font files. Each
 * style names a fontWeight, and Compose uses that weight to choose the matching file in
 * fontFamily. Most styles also set BaselineShift(0.3f), which raises the text by 0.3 times the
 * font's ascent. Sizes come mostly from Dimens, though several styles use literal sp values. The
 * label and display styles also carry a palette color.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.lansavel.marine.weather.R

object Typography {
    /**
     * Only Bold, SemiBold, Medium and Normal have their own file, and each is registered under its
     * weight.
     */
    private val fonts = arrayOf(
        Font(R.font.graphik_lcg_bold, FontWeight.Bold),
        Font(R.font.graphik_lcg_semibold, FontWeight.SemiBold),
        Font(R.font.graphik_lcg_medium, FontWeight.Medium),
        Font(R.font.graphik_lcg_regular, FontWeight.Normal)
    )

    /**
     * asList wraps the array as a list view for the FontFamily constructor.
     */
    val fontFamily: FontFamily = FontFamily(fonts.asList())

    /**
     * With no lineHeight set, line spacing comes from the font's own metrics.
     */
    val headlineLarge: TextStyle = TextStyle(
        fontSize = Dimens.textSizeXxl,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily
    )

    /**
     * Line height equals the 12.6sp font size, so lines get no extra leading.
     */
    val headlineMedium: TextStyle = TextStyle(
        fontSize = Dimens.textSizeMd,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        lineHeight = Dimens.textSizeMd
    )

    /**
     * 13.5sp text on 16.2sp lines leaves 2.7sp of leading.
     */
    val headlineSmall: TextStyle = TextStyle(
        fontSize = Dimens.textSizeLg,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
        lineHeight = Dimens.textSizeXxl
    )

    /**
     * Text of only 11.7sp is set on 18sp lines, leaving 6.3sp of leading.
     */
    val titleLarge: TextStyle = TextStyle(
        fontSize = Dimens.textSizeSm,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        lineHeight = Dimens.textSizeXxxl
    )

    /**
     * 17.1sp text with line height equal to its size; the 0.3 shift lifts glyphs within that tight
     * line.
     */
    val titleMedium: TextStyle = TextStyle(
        fontSize = Dimens.textSizeHuge,
        fontWeight = FontWeight.Medium,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily,
        lineHeight = Dimens.textSizeHuge
    )

    val titleSmall: TextStyle = TextStyle(
        fontSize = Dimens.textSizeXxl,
        fontWeight = FontWeight.SemiBold,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily,
        lineHeight = Dimens.textSizeXxl
    )

    /**
     * Its font size is taken from lineHeightLg, giving 19sp text on 19sp lines.
     */
    val bodyLarge: TextStyle = TextStyle(
        fontSize = Dimens.lineHeightLg,
        fontWeight = FontWeight.Medium,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily,
        lineHeight = Dimens.lineHeightLg
    )

    /**
     * Uses literal 14sp for both size and line height instead of a Dimens value.
     */
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily,
        lineHeight = 14.sp
    )

    val bodySmall: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily,
        lineHeight = 15.sp
    )

    val labelLarge: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily,
        lineHeight = 12.sp
    )

    /**
     * The style carries white as its color, so a Text using it draws white unless the Text is
     * given its own color; the 24sp size comes from lineHeightXl.
     */
    val labelMedium: TextStyle = TextStyle(
        color = MarineColors.white,
        fontSize = Dimens.lineHeightXl,
        fontWeight = FontWeight.SemiBold,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily
    )

    val labelSmall: TextStyle = TextStyle(
        color = MarineColors.white,
        fontSize = Dimens.lineHeightMd,
        fontWeight = FontWeight.Medium,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily
    )

    /**
     * Gold, Normal weight, at 14sp taken from lineHeightSm.
     */
    val displayLarge: TextStyle = TextStyle(
        color = MarineColors.gold,
        fontSize = Dimens.lineHeightSm,
        fontWeight = FontWeight.Normal,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily
    )

    /**
     * The same 12sp as labelLarge, but in Normal weight and white.
     */
    val displaySmall: TextStyle = TextStyle(
        color = MarineColors.white,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        baselineShift = BaselineShift(0.3f),
        fontFamily = fontFamily
    )

    /** Label of SecondaryButton. */
    val secondaryButton: TextStyle = labelLarge
}
