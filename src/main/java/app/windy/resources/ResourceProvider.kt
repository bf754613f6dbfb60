/*
 * Wraps a Context so callers can fetch dimensions, drawables, colors, fonts, strings and bitmaps
 * by resource id through one object.
 */
package app.windy.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import app.windy.ui.getDimension2
import app.windy.ui.getDrawableOrNull
import androidx.core.content.res.ResourcesCompat as FontLoader
import listeners.DimensionResolver

class ResourceProvider (val context: Context) {

  fun getDimensionPixelSize(@DimenRes res: Int): Int =
    DimensionResolver.getDimensionPixelSize(context, res)

  fun getDimension(@DimenRes res: Int): Float {
    return context.getDimension2(res)
  }

  /**
   * Throws NullPointerException when getDrawableOrNull returns null.
   */
  fun getDrawable(@DrawableRes res: Int) =
    context.getDrawableOrNull(res)!!

  fun getColor(@ColorRes res: Int): Int =
    androidx.core.content.ContextCompat.getColor(context, res)

  /**
   * API 26 and up reads the font from Resources, while older versions go through ResourcesCompat;
   * either way a null result throws.
   */
  fun getFont2(@FontRes res: Int): Typeface = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    context.resources.getFont(res) else FontLoader.getFont(context, res))!!

  fun getString(@StringRes res: Int): String =
    context.getString(res)

  /**
   * The spread operator passes formatArgs through as the format string's varargs.
   */
  fun getFormattedString(@StringRes res: Int, vararg formatArgs: Any): String =
    context.getString(res, *formatArgs)

  /**
   * A fresh default Options is built per call unless one is passed in.
   */
  fun decodeBitmap(
    @DrawableRes res: Int,
    options: BitmapFactory.Options = BitmapFactory.Options()): Bitmap =
    BitmapFactory.decodeResource(context.resources, res, options)
}
