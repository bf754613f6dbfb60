/*
 * Pads only the top edge by the current status bar inset and leaves start, end and bottom at zero.
 * It matches NavigationBarPadding but is public.
 */
package ui.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * It must run in composition, because it reads LocalWindowInsets and remembers the padding values.
 */
public val NavigationBarPaddingAlt: @Composable Modifier.() -> Modifier = {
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
