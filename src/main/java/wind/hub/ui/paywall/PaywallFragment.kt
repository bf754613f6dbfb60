/*
 * Hosts the paywall as a Compose screen inside a navigation fragment. The referred screen from the
 * navigation arguments and the fragment's NavController are handed to PaywallScreen, and the theme
 * follows the system dark mode.
 */
package wind.hub.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import paywall.BasePaywallFragment
import app.paywall.PaywallFragmentArgs
import theme.AppTheme

class PaywallFragment : BasePaywallFragment() {

    val args: PaywallFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The NavController is looked up once, before composition, and captured by the content
        // lambda.
        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            // Composition is disposed with the fragment's view lifecycle rather than the fragment
            // itself, so content is released whenever the view is destroyed and rebuilt.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(isSystemInDarkTheme()) {
                    PaywallScreen(args.referredScreen, navController)
                }
            }
        }
    }
}
