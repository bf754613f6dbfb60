/*
 * Navigation action to the open_buy_pro destination, passing the screen that led there.
 */
package mapviewmodel

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.lansavel.marine.weather.R

internal data class OpenBuyPro(
    val referredScreen: String = "onboarding",
) : NavDirections {
    @IdRes
    override val actionId: Int = R.id.open_buy_pro

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // referred_screen is "onboarding" unless the caller supplies another value.
            result.putString("referred_screen", referredScreen)

            return result
        }
}
