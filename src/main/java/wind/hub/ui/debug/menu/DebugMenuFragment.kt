/*
 * Shows the debug menu as a Compose screen bound to a view model scoped to this fragment, and
 * leaves the menu by navigating up when that view model posts a close event.
 */
package wind.hub.ui.debug.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import debugmenu.DebugMenuFragmentBase
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ui.actions.DebugMenuScreen

@AndroidEntryPoint
internal class DebugMenuFragment : DebugMenuFragmentBase() {

    private val viewModel: DebugMenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DebugMenuScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is gone; only a true
        // value taken from the event navigates up, while a null from take() or a false value does
        // nothing.
        viewModel.dialogEventsExposed.observe(viewLifecycleOwner) { event ->
            event.take()?.let { closeEvent ->
                if (closeEvent) {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
