package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's Material theme: the dark palette (MarineColors.background) in dark mode, the light
 * one (MarineColors.surface) otherwise.
 */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) MarineColors.background else MarineColors.surface,
        content = content
    )
}
