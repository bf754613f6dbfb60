package search2

import app.autocomplete.AutocompleteItem

/**
 * Defaults to not loading with an empty Complete result, not Idle.
 */
data class SearchViewState(
    val isLoading: Boolean = false,
    val resultState: SearchResult = SearchResult.Complete(emptyList()),
)  {
    /** The items of a Complete result; none while loading or idle. */
    val items: List<AutocompleteItem>
        get() = (resultState as? SearchResult.Complete)?.items ?: emptyList()

    /** This state holds no error: a failed search keeps the previous result. */
    val isError: Boolean
        get() = false
}
