/*
 * Wraps one autocomplete item and, when invoked, hands it to the interactor's address use case.
 */
package app.search

import app.autocomplete.AutocompleteItem

// lambda to find an address
class FindAddressLambda(
  private val interactor: SearchInteractor, private val request: AutocompleteItem
) {
  suspend operator fun invoke() {
    interactor.addressApi.use(request)
  }
}
