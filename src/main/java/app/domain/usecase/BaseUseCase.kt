package app.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseUseCase<Params> : UseCase<Params>() {
    /**
     * The state is ignored, so only the effects of execute remain.
     */
    override suspend fun postState(state: UiState) {
        // Only switches to the main dispatcher; the state is not used there.
        withContext(Dispatchers.Main) {
        }
    }
}
