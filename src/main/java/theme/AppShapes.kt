package theme

import androidx.compose.foundation.shape.RoundedCornerShape

/** Shapes of the Compose screens' cards. */
object AppShapes {
    val card = RoundedCornerShape(Dimens.spacingXs)
}

/** Shapes of the search field and the app's buttons. */
object MarineShapes {
    val searchField = RoundedCornerShape(Dimens.spacingXl)
    val button = RoundedCornerShape(Dimens.cornerRadiusLarge)
}
