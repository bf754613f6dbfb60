/*
 * Holds the app's fixed Compose sizes: dp spacings, sp text sizes and line heights, plus aliases
 * that give screen-specific names to those base values. Many entries are aliases, so changing a
 * base spacing also changes every elevation, icon size or padding that points at it. For example,
 * editing spacingXs moves elevationSmall, cardPadding, itemSpacing and titleBottomPadding.
 */
package theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
    val spacingXs = 8f.dp
    val spacingSm = 16f.dp
    val spacingLarge = 21.6.dp
    val spacingTiny = 10.8.dp
    val spacingMd = 25f.dp
    val spacingLg = 3.6.dp
    val spacingXl = 7.2.dp
    val spacingXxl = 14.4.dp
    val spacingHuge = 28.8.dp

    val textSizeXs = 10.8.sp
    val textSizeSm = 11.7.sp
    val textSizeMd = 12.6.sp
    val textSizeLg = 13.5.sp
    val textSizeXl = 14.4.sp
    val textSizeXxl = 16.2.sp
    val textSizeXxxl = 18.sp
    val textSizeHuge = 17.1.sp

    /**
     * Same 21.6dp value as spacingLarge; every alias must be declared below its source, because
     * object properties initialize from top to bottom.
     */
    val iconSizeLarge = spacingLarge

    val cornerRadiusLarge = 200f.dp

    val strokeWidth = 1.8.dp
    /**
     * Elevations reuse spacing values, 8dp for small and 16dp for medium.
     */
    val elevationSmall = spacingXs
    val elevationMedium = spacingSm

    val sizeSmall = 64f.dp
    val sizeMedium = 24f.dp
    val sizeLarge = 12f.dp

    // Text sizes that are computed but not kept
    init {
        9.9.sp
        15.3.sp
        25.2.sp
        27.sp
    }

    val lineHeightLg = 19.sp
    val lineHeightXl = 24.sp
    val lineHeightMd = 16.sp
    val lineHeightSm = 14.sp
    init {
        9.sp
        10.8.sp
    }

    // Screen spacing used by the debug menu, search, marina info and buttons.
    val padding = spacingSm
    val contentPadding = spacingSm
    val cardPadding = spacingXs
    val itemSpacing = spacingXs
    val titleBottomPadding = spacingXs
    /**
     * At 25dp, this is the largest of these screen paddings except the 28.8dp top bar.
     */
    val messageTopPadding = spacingMd
    val verticalPadding = spacingTiny
    val topBarPadding = spacingHuge
    /**
     * A text size in sp rather than a spacing, equal to textSizeXxxl at 18sp.
     */
    val topBarFontSize = textSizeXxxl
}
