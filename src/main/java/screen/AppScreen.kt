package screen

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

/**
 * Root of a Compose screen: provides the window insets that the screens' padding modifiers read.
 */
@Composable
fun AppScreen(content: @Composable () -> Unit) {
    ProvideWindowInsets(content = content)
}
