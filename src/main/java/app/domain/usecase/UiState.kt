/*
 * States a use case can post: initial, error with optional data, or success.
 */
package app.domain.usecase

sealed class UiState {
    object Initial : UiState()
    data class Error(val data: Any? = null) : UiState()
    data class Success(val data: Any) : UiState()
}
