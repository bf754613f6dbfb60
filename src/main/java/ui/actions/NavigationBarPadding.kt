/*
 * Pads only the top edge of a modifier by the current status bar inset, taken from the ambient
 * window insets, while start, end and bottom get zero.
 */
package ui.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * It must be called from composable code, because it reads LocalWindowInsets and remembers the
 * resulting padding values.
 */
internal val NavigationBarPadding: @Composable Modifier.() -> Modifier = {
    padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyStart = false,
            applyTop = true,
            applyEnd = false,
            applyBottom = false,
        )
    )
}
