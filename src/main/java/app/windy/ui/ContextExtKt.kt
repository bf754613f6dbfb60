/*
 * Context helpers for reading dimension and drawable resources.
 */
package app.windy.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

/**
 * Returns the dimension scaled to pixels by the current display metrics.
 */
inline fun Context.getDimension2(@DimenRes res: Int): Float = resources.getDimension(res)

/**
 * A zero id returns null; other ids go through AppCompatResources.
 */
fun Context.getDrawableOrNull(@DrawableRes id: Int): Drawable? =
    if (id != 0) androidx.appcompat.content.res.AppCompatResources.getDrawable(this, id) else null
