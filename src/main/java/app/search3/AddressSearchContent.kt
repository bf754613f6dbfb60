/*
 * Composable body for the address search field. Unless the changed bits allow skipping while the
 * composer is skipping, it draws SearchQueryField with the current query and the loading flag as
 * its placeholder. It sends typed text to autocompleteQuery and submits to voiceSearch. Reading
 * both State values here subscribes this body to their changes.
 */
package app.search3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda
import search2.SearchViewState
import wind.hub.ui.search.SearchAddressViewModel

internal class AddressSearchContent(
    private val model: SearchAddressViewModel,
    private val query: State<String>,
    private val results: State<SearchViewState>
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = composer.run {
        if (changed.and(0xb) != 2 || !skipping) SearchQueryField(
            query = query.value,
            placeholder = results.value.isLoading,
            onValueChange = model::autocompleteQuery,
            onSubmit = model::voiceSearch,
            composer = this,
            changed = 0
        ) else skipToGroupEnd()

        Unit
    }
}
