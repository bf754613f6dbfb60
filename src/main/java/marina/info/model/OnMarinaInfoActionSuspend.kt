package marina.info.model

import app.callback.Action
import app.contact.CallButtonAction
import app.format.OnceValue
import wind.hub.ui.marina.info.MarinaInfoViewModel

internal suspend fun MarinaInfoViewModel.onMarinaInfoActionSuspend(action: CallButtonAction) {
    val actionData = when (action) {
        is CallButtonAction.Email -> Action.SendEmail(action.email)
        is CallButtonAction.Phone -> Action.Call(action.number)
        is CallButtonAction.Url -> Action.OpenUrl(action.url, savedStateHandle.get<String>("title") ?: "")
        else -> null
    }
    // Action types not matched above emit nothing, because the return exits before postValue.
    events.postValue(OnceValue(actionData ?: return))
}
