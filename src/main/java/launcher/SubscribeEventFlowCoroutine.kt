package launcher

import app.events.ViewModelEvent
import app.format.OnceValue
import kotlinx.coroutines.flow.collectLatest
import wind.hub.ui.launcher.LauncherViewModel

suspend fun subscribeEventFlow(viewModel: LauncherViewModel) {

    // Only Data events are forwarded; collectLatest cancels a pending send when a newer event
    // arrives.
    viewModel.eventBus.flow.collectLatest { event ->
        when (event) {
            is ViewModelEvent.Data<*> -> {
                viewModel.events.send(OnceValue(event.value))
            }
        }
    }
}
