/*
 * The three outcomes of a search: finished with items, loading, or idle.
 */
package search2

import app.autocomplete.AutocompleteItem

sealed class SearchResult {
    data class Complete(val items: List<AutocompleteItem>) : SearchResult()

    object Loading : SearchResult()

    object Idle : SearchResult()
}
