/*
 * Renders the debug menu screen. It collects the view model's uiState into Compose state and puts
 * a close button in the top bar. It lays out the server, user-data and lifetime-purchase sections
 * in a scrollable column. Each section is a titled card whose rows call the callbacks built in
 * DebugMenuContent, and these forward to the view model. When the view model emits a new uiState,
 * the checkboxes recompose to show it.
 */
package ui.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.debug.DebugData
import api.ApiType
import com.lansavel.marine.weather.R
import screen.AppScreen
import theme.AppShapes
import theme.Dimens
import wind.hub.ui.debug.menu.DebugMenuViewModel

@Composable
fun DebugMenuScreen(viewModel: DebugMenuViewModel) {
    // remember(viewModel) keeps one Flow per view model, so collectAsState does not restart
    // collection on every recomposition. Until uiState emits, the screen shows ApiType.Normal with
    // pro status off.
    val debugDataState = remember(viewModel) { viewModel.uiState.asFlow() }.collectAsState(DebugData(ApiType.Normal, false))

    AppScreen {
        MaterialTheme {
            Scaffold(
                topBar = { DebugMenuTopBar(onCloseClick = CloseViewModelRef(viewModel)) },
            ) {
                SimpleScrollableColumn(content = DebugMenuContent(viewModel, debugDataState))
            }
        }
    }
}

@Composable
fun ServerSection(
    selectedApiType: ApiType,
    onApiTypeSelected: (ApiType) -> Unit,
) {
    DebugSection(title = "Server") {
        // There is one row per ApiType constant, in declaration order, and only the constant equal
        // to selectedApiType shows a checked box.
        for (apiType in ApiType.values()) {
            DebugItem {
                // Because onCheckedChange is null, the checkbox takes no clicks itself, so
                // selection happens only through the row's onItemClick.
                ItemRow(
                    title = apiType.name,
                    onItemClick = { onApiTypeSelected(apiType) },
                    trailingContent = {
                        Checkbox(
                            checked = selectedApiType == apiType,
                            onCheckedChange = null,
                            modifier = Modifier.padding(8.dp),
                        )
                    },
                    splitByLine = true,
                )
            }
        }
    }
}

@Composable
fun UserDataSection(
    isPro: Boolean,
    onIsProChanged: (Boolean) -> Unit,
) {
    DebugSection(title = "User Data") {
        DebugItem {
            // Clicking the row sends the negation of the current isPro, so a row showing false
            // sends true. The checkbox changes only after the caller passes back the new value.
            ItemRow(
                title = stringResource(R.string.pro_status),
                trailingContent = {
                    Checkbox(
                        checked = isPro,
                        onCheckedChange = null,
                        modifier = Modifier.padding(8.dp),
                    )
                },
                onItemClick = { onIsProChanged(!isPro) },
            )
        }
    }
}

@Composable
fun LifetimePurchasesSection(onConsumeClick: () -> Unit) {
    DebugSection(title = "Lifetime Purchases") {
        Column(
            modifier = Modifier
                .padding(Dimens.contentPadding)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The click goes straight to onConsumeClick with no confirmation step in between.
            Button(
                onClick = onConsumeClick,
                modifier = Modifier
                    .padding(Dimens.cardPadding)
                    .wrapContentSize(align = Alignment.Center),
            ) {
                Text(text = "Consume my purchases")
            }
        }
    }
}

@Composable
fun DebugSection(
    title: String,
    content: @Composable () -> Unit,
) {
    // The title is centered above the content in one full-width card. Since each item is wrapped
    // in its own DebugItem card, the items end up as cards nested inside the section card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardPadding),
        shape = AppShapes.card,
    ) {
        Column {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.contentPadding, bottom = Dimens.titleBottomPadding),
                textAlign = TextAlign.Center,
            )

            content()
        }
    }
}

@Composable
fun DebugItem(content: @Composable () -> Unit) {
    // This is a full-width card with the same padding and shape as DebugSection, and it holds the
    // caller's content directly.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardPadding),
        shape = AppShapes.card,
        content = content,
    )
}

@Composable
fun DebugMenuTopBar(onCloseClick: () -> Unit) {
    Box {
        // The top padding is topBarPadding minus contentPadding. Compose padding rejects negative
        // values, so contentPadding must not exceed topBarPadding.
        Text(
            text = "Debug options",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.topBarPadding - Dimens.contentPadding),
            fontSize = Dimens.topBarFontSize,
            textAlign = TextAlign.Center,
        )
        // The close icon is aligned to the end of the Box, overlapping the full-width title, and
        // calls onCloseClick when tapped.
        Image(
            painter = painterResource(R.drawable.ic_close_circle),
            contentDescription = "Close",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(Dimens.cardPadding)
                .clickable(onClick = onCloseClick),
        )
    }
}
