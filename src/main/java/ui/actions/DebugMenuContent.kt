/*
 * Builds the debug menu's column body: the server choice, the pro toggle and the purchase
 * consumption sections, each wired to the view model through the callback wrappers.
 */
package ui.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.debug.DebugData
import wind.hub.ui.debug.menu.DebugMenuViewModel

/**
 * state.value is read inside the returned lambda, so the values come from the state when the
 * column content composes.
 */
fun DebugMenuContent(
  viewModel: DebugMenuViewModel,
  state: State<DebugData>,
): @Composable ColumnScope.() -> Unit = {
    ServerSection(
      selectedApiType = state.value.apiType,
      onApiTypeSelected = ChangeApiTypeRef(viewModel),
    )

    UserDataSection(
      isPro = state.value.isPro,
      onIsProChanged = ChangeProStatusRef(viewModel),
    )

    LifetimePurchasesSection(
      onConsumeClick = ConsumePurchasesRef(viewModel),
    )
}
