/*
 * Dialog fragment that draws the what's-new screen in Compose, asks the view model to load content
 * on each start, dismisses when the view model emits a Close action, and logs a show event
 * whenever its view is created.
 */
package wind.hub.ui.whatsnew

import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.callback.Action
import dagger.hilt.android.AndroidEntryPoint
import hilt.HiltFragmentBase
import hilt.WhatsNewScreen
import javax.inject.Inject
import wind.hub.ui.whatsnew.viewmodel.WhatsNewViewModel

@AndroidEntryPoint
class WhatsNewFragment : HiltFragmentBase() {

    private val viewModel: WhatsNewViewModel by viewModels()

    @Inject lateinit var analyticsManager: AnalyticsManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { WhatsNewScreen(viewModel) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog window exists, so the dialog spans the full
        // width and fits its content height; without a dialog the call is skipped.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
        // Runs on every start, so the content reloads when the screen returns.
        viewModel.loadWhatsNew()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event.take()) {
                Action.Close -> dismiss()
                else -> {}
            }
        }

        with(analyticsManager) {
            // onViewCreated runs again when the view is recreated, so the event is logged again.
            logEvent(null, "whats_new_show")
        }
    }
}
