/*
 * Builds the address search screen in Compose from two LiveData streams on the view model, the
 * query text and a SearchViewState result, each turned into Compose state. The top bar holds a
 * header and a search bar, and the body shows one of three things chosen from that state: an error
 * with a retry button, a nothing-found message, or a lazy list of autocomplete items. State flows
 * one way, from the view model into the composables, and user actions go back through method
 * references: query edits, voice search, retry and item clicks.
 */
package app.search3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import com.lansavel.marine.weather.R
import wind.hub.ui.search.SearchAddressViewModel
import app.autocomplete.AutocompleteItem
import apptheme.WindTheme
import button.IconLabelButton as IconTextButton
import header.SearchHeader
import search.SearchBar
import search2.SearchViewState
import theme.Dimens
import theme.MarineColors
import theme.Typography

@Composable
fun SearchAddressScreen(viewModel: SearchAddressViewModel) {
    // remember is keyed on the view model, so the LiveData-to-flow conversion is built once per
    // view model rather than on every recomposition; the empty string is shown until the first
    // value arrives.
    val query by remember(viewModel) { viewModel.query.asFlow() }.collectAsState(
        "",
    )
    // A default SearchViewState stands in before the first emission, so the first frame renders
    // without waiting for the view model.
    val result by remember(viewModel) { viewModel.resultState.asFlow() }.collectAsState(SearchViewState())
    WindTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .composed { statusBarsPadding() }
                .composed { navigationBarsPadding() },
            topBar = {
                SearchQueryField(
                    query = query,
                    enabled = !result.isLoading,
                    onQueryChanged = viewModel::onQueryChanged,
                    onVoiceSearch = viewModel::onVoiceSearch,
                )
            },
            backgroundColor = Color.White,
        ) { padding ->
            val contentModifier = Modifier.padding(padding)
            // Branch order matters because the first match wins, so an error hides any results.
            // Nothing-found needs all three conditions. For query "ab" with no items while
            // loading, the else branch draws an empty list, which shows nothing. Once loading ends
            // with no items, the message appears.
            when {
                result.isError -> ErrorMessage(
                    modifier = contentModifier,
                    onRetry = viewModel::retry,
                )
                // An empty query with no items also falls through to the empty list, so a blank
                // screen appears before the first search rather than the message.
                result.items.isEmpty() && query.isNotEmpty() && !result.isLoading -> NothingFoundMessage(
                    modifier = contentModifier,
                )
                else -> SearchResultList(
                    modifier = contentModifier,
                    results = result.items,
                    onClick = viewModel::onItemClick,
                )
            }
        }
    }
}

@Composable
fun SearchQueryField(
    query: String,
    enabled: Boolean,
    onQueryChanged: (String) -> Unit,
    onVoiceSearch: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Spacing runs top to bottom: item spacing, the header, content padding, then the bar.
        Spacer(Modifier.height(Dimens.itemSpacing))
        SearchHeader()
        Spacer(Modifier.height(Dimens.contentPadding))
        // The bar's search action is wired to voice search, and the enabled flag is passed as its
        // expanded argument.
        SearchBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding),
            query = query,
            expanded = enabled,
            onQueryChange = onQueryChanged,
            onSearch = onVoiceSearch
        )
    }
}


@Composable
fun SearchResultList(
    modifier: Modifier = Modifier,
    results: List<AutocompleteItem>,
    onClick: (AutocompleteItem) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        // Each row gets a fresh Modifier, and its click reports the row's own item back to the
        // caller.
        items(results) { result ->
            SearchResultItem(
                modifier = Modifier,
                item = result,
                onClick = onClick,
            )
        }
    }
}

@Composable
fun SearchResultItem(
    modifier: Modifier = Modifier,
    item: AutocompleteItem,
    onClick: (AutocompleteItem) -> Unit,
) {
    val name = item.name
    // A null address is folded into an empty string, so one emptiness check below picks the
    // layout.
    val address = item.address ?: ""
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        backgroundColor = Color.White,
    ) {
        if (address.isEmpty()) {
            // Title only: keep the row at least as tall as a two-line entry.
            Box(
                modifier = modifier.defaultMinSize(minHeight = 52.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Padding sits on the text inside the box, so the 52 dp minimum applies to the box
                // while the text stays vertically centred in it.
                ResultTitleText(
                    modifier = Modifier
                        .padding(horizontal = Dimens.contentPadding, vertical = Dimens.itemSpacing)
                        .wrapContentHeight(),
                    name = name,
                )
            }
        } else {
            // With an address, the item's vertical spacing is split: the title takes it on top and
            // the subtitle at the bottom, with minimum heights of 24 dp and 16 dp.
            Column(modifier = modifier) {
                ResultTitleText(
                    modifier = Modifier
                        .padding(
                            start = Dimens.contentPadding,
                            top = Dimens.itemSpacing,
                            end = Dimens.contentPadding,
                        )
                        .defaultMinSize(minHeight = 24.dp),
                    name = name,
                )
                ResultSubtitleText(
                    modifier = Modifier
                        .padding(
                            start = Dimens.contentPadding,
                            end = Dimens.contentPadding,
                            bottom = Dimens.itemSpacing,
                        )
                        .defaultMinSize(minHeight = 16.dp),
                    text = address,
                )
            }
        }
    }
}

@Composable
fun NothingFoundMessage(
    modifier: Modifier = Modifier,
) {
    // The message is centred horizontally and pushed down by messageTopPadding rather than centred
    // vertically.
    Box(modifier = modifier) {
        Text(
            text = stringResource(R.string.search_nothing_found),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.contentPadding,
                    top = Dimens.messageTopPadding,
                    end = Dimens.contentPadding,
                ),
            color = MarineColors.gray,
            textAlign = TextAlign.Center,
            style = Typography.bodyLarge,
        )
    }
}

@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // The error text and the retry button are stacked and centred horizontally.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.error_or_no_connection_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.contentPadding,
                    top = Dimens.messageTopPadding,
                    end = Dimens.contentPadding,
                ),
            color = MarineColors.gray,
            textAlign = TextAlign.Center,
            style = Typography.bodyLarge,
        )
        // The arguments are positional, so their order must match the button's parameters:
        // modifier, click handler, icon, label.
        IconTextButton(
            Modifier.padding(top = Dimens.contentPadding),
            onRetry,
            painterResource(R.drawable.ic_round_refresh),
            stringResource(R.string.retry),
        )
    }

}

@Composable
fun ResultTitleText(
    modifier: Modifier = Modifier,
    name: String,
) {
    // Long names are cut to a single line with an ellipsis, so every row keeps a fixed height.
    Text(
        modifier = modifier,
        text = name,
        color = MarineColors.blue,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodyLarge
    )
}

@Composable
fun ResultSubtitleText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The address line is likewise cut to one line, in grey and in the smaller body style, below
    // the blue title.
    Text(
        modifier = modifier,
        text = text,
        color = MarineColors.gray,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodySmall
    )
}
