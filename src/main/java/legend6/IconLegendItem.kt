package legend6

import android.graphics.drawable.Drawable

//  ----------------------------
//  ICON ITEM
//  ----------------------------
data class IconLegendItem(
    val icon: Drawable?,
    val color: Int,
) : LegendItem()
