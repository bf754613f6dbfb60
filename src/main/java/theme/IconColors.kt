/*
 * Builds the Material Shapes set with 8dp, 16dp and 25dp corner radii for small, medium and large
 * components.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes

object IconColors {
    val iconColors: Shapes = Shapes(
        RoundedCornerShape(Dimens.spacingXs),
        RoundedCornerShape(Dimens.spacingSm),
        RoundedCornerShape(Dimens.spacingMd)
    )
}
