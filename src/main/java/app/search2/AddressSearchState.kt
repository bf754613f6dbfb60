/*
 * State of an autocomplete search: results with their query, idle, or failed.
 */
package app.search2

import app.autocomplete.AutocompleteItem

sealed class AddressSearchState {
    data class Success(val query: String, val addresses: List<AutocompleteItem>) : AddressSearchState()
    object Idle : AddressSearchState()
    object Failure : AddressSearchState()
}
