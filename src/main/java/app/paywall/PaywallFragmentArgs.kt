/*
 * Holds the paywall screen's navigation argument and builds it from a Bundle: a missing
 * "referred_screen" key gives "onboarding", while a key that is present but null throws
 * IllegalArgumentException.
 */
package app.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaywallFragmentArgs(
    val referredScreen: String = "onboarding"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            bundle.setClassLoader(PaywallFragmentArgs::class.java.classLoader)
            val referredScreen = if (bundle.containsKey("referred_screen")) {
                bundle.getString("referred_screen")
                    ?: throw IllegalArgumentException("Argument \"referred_screen\" is marked as non-null but was passed a null value.")
            } else {
                "onboarding"
            }
            return PaywallFragmentArgs(referredScreen)
        }
    }
}
