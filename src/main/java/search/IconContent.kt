package search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Displays an icon inside the trailing button of the search bar (voice search or clear).
 *
 * @param r The drawable resource ID for the icon.
 * @param label The content description for the icon.
 */
@Composable
internal fun IconContent(r: Int, label: String) {
    // The label is the content description, so screen readers announce "Voice search" or "Clear"
    // for the trailing button.
    Icon(
        painter = painterResource(r),
        contentDescription = label
    )
}
