package search2

/**
 * Defaults to not loading with an empty Complete result, not Idle.
 */
data class SearchViewState(
    val isLoading: Boolean = false,
    val resultState: SearchResult = SearchResult.Complete(emptyList()),
)
