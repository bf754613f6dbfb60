/*
 * Navigation action to the open_browser destination, passing url and title as string arguments.
 */
package mapviewmodel

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.lansavel.marine.weather.R

internal data class OpenBrowser(
    val url: String,
    val title: String,
) : NavDirections {
    @IdRes
    override val actionId: Int = R.id.open_browser

    /**
     * Builds a new Bundle on every read. Its keys must match the destination's argument names.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()

            result.putString("url", url)
            result.putString("title", title)

            return result
        }
}
