/*
 * Draws a small gray pill-shaped bar as the search sheet's drag handle.
 */
package header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.MarineColors

/**
 * The drag handle at the top of the search sheet.
 */
@Composable
fun SearchHeader() {
    // The 2 dp corner radius is half the 4 dp height, so both short ends come out fully rounded.
    Box(
        modifier = Modifier
            .size(width = 36.dp, height = 4.dp)
            .background(MarineColors.gray, RoundedCornerShape(2.dp)),
    )
}
