/*
 * Navigation directions to the buy-pro destination that carry the referring screen, which defaults
 * to onboarding.
 */
package app.weather.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lansavel.marine.weather.R

data class OpenBuyPro(
    public val referredScreen: String = "onboarding",
) : NavDirections {
    public override val actionId: Int = R.id.open_buy_pro

    /**
     * Each read builds a new Bundle holding referred_screen.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("referred_screen", this.referredScreen)
            return result
        }
}
