package palette

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colour of progress indicators: the theme's primary colour. */
@Composable
fun progressColor(): Color = MaterialTheme.colors.primary
