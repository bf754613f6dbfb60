package unitformat

import androidx.annotation.StringRes
import app.windy.resources.ResourceProvider

/**
 * Gives the pin bubble the short unit labels it writes after a value, such as the swell period's
 * seconds.
 */
class UnitValueFormatter(private val resourceManager: ResourceProvider) {

    fun getString(@StringRes res: Int): String = resourceManager.getString(res)
}
