/*
 * Wraps the menu item list that Gson reads from the "menuItems" JSON key.
 */
package app.windy.network.data.cmi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
public data class CmiMenuItems(
    @field:FieldKey("menuItems")
    val menuItems: List<CmiMenuItem>
)
