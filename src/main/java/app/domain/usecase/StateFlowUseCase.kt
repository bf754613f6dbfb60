/*
 * Use case that publishes each result state into a StateFlow, which starts at UiState.Initial.
 */
package app.domain.usecase

import kotlinx.coroutines.flow.MutableStateFlow

abstract class StateFlowUseCase<Params> : UseCase<Params>() {
    val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)
    override suspend fun postState(state: UiState) {
        stateFlow.value = state
    }
}
