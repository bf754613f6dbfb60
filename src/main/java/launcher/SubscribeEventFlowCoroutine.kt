/*
 * Forwards each Action from the view model's event bus into its events holder, wrapped in
 * OnceValue, and drops any other event type. Returns only when the bus flow completes.
 */
package launcher

import app.callback.Action
import app.format.OnceValue
import kotlinx.coroutines.flow.collectLatest
import wind.hub.ui.launcher.LauncherViewModel

suspend fun subscribeEventFlow(viewModel: LauncherViewModel) {

    viewModel.eventBus.events.collectLatest { event ->
        when (event) {
            is Action -> {
                viewModel.events.postValue(OnceValue(event))
            }
        }
    }
}
