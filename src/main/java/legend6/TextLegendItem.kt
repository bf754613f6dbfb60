package legend6

//  ----------------------------
//  TEXT ITEM
//  ----------------------------
data class TextLegendItem(
    val value: String,
    val color: Int,
) : LegendItem()
