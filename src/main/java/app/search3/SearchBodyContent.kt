/*
 * Composable body that picks the search screen content from results.value.resultState. Empty shows
 * NothingFoundMessage, Error shows ErrorMessage with a retry, and Complete lists its items in
 * SearchResultList. Any other state draws nothing. Each branch opens and closes its own
 * replaceable group with a distinct key, so switching between states swaps whole groups.
 */
package app.search3

import util.d1_2
import util.q1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import search2.SearchResult
import search2.SearchViewState
import wind.hub.ui.search.SearchAddressViewModel

internal class SearchBodyContent(
    private val model: SearchAddressViewModel,
    private val results: State<SearchViewState>,
    private val query: State<String>
) : Lambda<Unit>(3), (d1_2, Composer, Int) -> Unit {

    override fun invoke(padding: d1_2, composer: Composer, changed: Int) = composer.run {
        if ((changed and 0x51) == 16 && skipping) skipToGroupEnd() else {
            val state = results.value.resultState
            // Copying resultState into a local lets the Complete branch smart-cast and read
            // state.items.
            when (state) {
                is SearchResult.Empty -> {
                    startReplaceableGroup(1384270832)
                    NothingFoundMessage(null, this, 0, 1)
                    endReplaceableGroup()
                }

                is SearchResult.Error -> {
                    startReplaceableGroup(1384270899)
                    // Retry reruns autocompleteQuery with the query as it stands at click time,
                    // since query.value is read inside the lambda.
                    ErrorMessage(
                        description = null,
                        onClick = { model.autocompleteQuery(query.value) },
                        composer = this,
                        changed = 0,
                        mask = 1
                    )
                    endReplaceableGroup()
                }

                is SearchResult.Complete -> {
                    startReplaceableGroup(1384271155)
                    // A click on an item goes to model.findAddress.
                    SearchResultList(
                        modifier = q1_2.e(Modifier),
                        items = state.items,
                        onClick = model::findAddress,
                        composer = this,
                        changed = 70,
                        mask = 0
                    )
                    endReplaceableGroup()
                }

                else -> {
                    // Even when nothing is drawn, a group is still opened and closed so this
                    // branch keeps its own group.
                    startReplaceableGroup(1384271414)
                    endReplaceableGroup()
                }
            }
        }

        Unit
    }
}
