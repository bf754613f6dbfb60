/*
 * Runs execute on the Default dispatcher, then passes the returned state to postState in the
 * caller's context, so each subclass decides where results go.
 */
package app.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase<Params> {
    suspend fun use(params: Params) {
        val state = withContext(Dispatchers.Default) {
            execute(params)
        }
        postState(state)
    }

    abstract suspend fun execute(params: Params): UiState
    abstract suspend fun postState(state: UiState)
}
