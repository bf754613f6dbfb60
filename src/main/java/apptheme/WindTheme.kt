package apptheme

import androidx.compose.runtime.Composable
import theme.AppTheme

/**
 * The light app theme, for screens drawn on a white background.
 */
@Composable
fun WindTheme(content: @Composable () -> Unit) {
    AppTheme(darkTheme = false, content = content)
}
