/*
 * Legend entries placed by x and y position and stacking order, each being either a text label or
 * a drawable icon.
 */
package app.map.legend

import android.graphics.drawable.Drawable

abstract class LegendItem(
    val xPos: Int,
    val yPos: Int,
    val zIndex: Int,
) {

    class TextItem(
        xPos: Int,
        yPos: Int,
        zIndex: Int,
        val text: String,
    ) : LegendItem(xPos, yPos, zIndex)

    class IconItem(
        val icon: Drawable,
        xPos: Int,
        yPos: Int,
        zIndex: Int,
    ) : LegendItem(xPos, yPos, zIndex)

}
