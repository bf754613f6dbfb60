/*
 * Outcome of resolving one address: found, nothing found, or the lookup is still running.
 */
package app.search2

import app.autocomplete.WindyAddress as AutocompleteAddress

sealed class AddressLookupResult {
    data class Success(val address: AutocompleteAddress) : AddressLookupResult()
    object NoResult : AddressLookupResult()
    object Searching : AddressLookupResult()
}
