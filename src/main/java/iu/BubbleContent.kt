/*
 * Holds what one map bubble shows: an optional rotated icon and its texts.
 */
package iu

import android.graphics.drawable.Drawable

internal class BubbleContent(
    val icon: Drawable?,
    val rotation: Float,
    val primaryText: String,
    val secondaryText: String?
)
