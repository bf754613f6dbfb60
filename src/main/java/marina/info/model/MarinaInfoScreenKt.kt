/*
 * Renders the marina details screen from the view model's InfoState flow. It shows the info rows,
 * a loading view or an error view, and below them a forecast button that is always shown. Taps on
 * rows and on the call button are passed to the view model, which launches suspend handlers in
 * viewModelScope. The forecast button posts a map-location action built from the lat and lon saved
 * in the view model's saved state.
 */
package marina.info.model

import app.callback.Action
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.contact.CallButtonAction
import app.contact.InfoState
import button.IconLabelButton
import button.SecondaryButton
import com.lansavel.marine.weather.R
import app.format.OnceValue
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Spacer as MarinaBlockSpacer
import marina.info.ui.ErrorView
import marina.info.ui.MarinaInfoScreen as LoadingView
import theme.Dimens
import theme.MarineColors
import theme.Typography
import wind.hub.ui.marina.info.MarinaInfoViewModel

@Composable
@Suppress("FunctionName")
fun MarinaInfoScreen(viewModel: MarinaInfoViewModel) {
    // Until the flow emits, the screen composes as Loading, so the loading view is shown on the
    // first frame.
    val stateValue by viewModel.stateJob.collectAsState(InfoState.Loading)
    // Each state's content fades in while that state is active.
    val loadingAlpha = animateFloatAsState(
        targetValue = if (stateValue == InfoState.Loading) 1.0f else 0.0f,
    )
    // animateFloatAsState starts at its first target. Loading's alpha is therefore 1 right away,
    // while Info's alpha starts at 0 and animates up to 1 when Info arrives.
    val emptyAlpha = animateFloatAsState(
        targetValue = if (stateValue == InfoState.Empty) 1.0f else 0.0f,
    )
    val infoAlpha = animateFloatAsState(
        targetValue = if (stateValue is InfoState.Info) 1.0f else 0.0f,
    )

    Column(Modifier.fillMaxWidth()) {
        // The state is bound to a local val so the smart cast to InfoState.Info works; a delegated
        // property can't be smart-cast.
        when (val stateValue2 = stateValue) {
            is InfoState.Info -> {
                MarinaInfoContent(
                    onClick = viewModel::onMarinaInfoAction,
                    modifier = Modifier.alpha(infoAlpha.value),
                    state = stateValue2,
                )
            }
            InfoState.Loading -> LoadingView(modifier = Modifier.alpha(loadingAlpha.value))
            InfoState.Empty -> ErrorView(
                modifier = Modifier.alpha(emptyAlpha.value),
                onReloadClick = viewModel::reload,
            )
            else -> Unit
        }
        // The stored lat and lon Floats are widened to Double because SelectMapLocation takes
        // doubles. The action is wrapped in OnceValue before it is posted.
        SecondaryButton(
            onClick = {
                viewModel.events.postValue(
                    OnceValue(
                        Action.SelectMapLocation(
                            lat = viewModel.savedStateHandle.get<Float>("lat")!!.toDouble(),
                            lon = viewModel.savedStateHandle.get<Float>("lon")!!.toDouble(),
                        ),
                    ),
                )
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enabled = true,
            icon = null,
            text = stringResource(R.string.universal_forecast),
        )
    }
}

@Composable
@Suppress("FunctionName")
fun MarinaTypeRow(
    modifier: Modifier = Modifier,
    type: String,
) {
    // Shows a fixed heading above the marina type string, both indented by spacingMd on the left
    // and right.
    Column(modifier.fillMaxWidth().padding(horizontal = Dimens.spacingMd)) {
        Text(
            text = stringResource(R.string.spot_details_attributes_marina_type),
            color = MarineColors.slate,
            style = Typography.headlineMedium,
        )
        Text(
            text = type,
            color = MarineColors.teal,
            style = Typography.headlineSmall,
        )
    }
}

@Composable
@Suppress("FunctionName")
fun MarinaInfoContent(
    onClick: (CallButtonAction) -> Unit,
    modifier: Modifier = Modifier,
    state: InfoState,
) {
    // Draws nothing for any state other than Info. The caller only passes Info, but the parameter
    // type allows any state.
    Column(modifier.fillMaxWidth()) {
        when (state) {
            is InfoState.Info -> {
                val info = state
                val rows = info.rows
                rows.forEachIndexed { index, row ->
                    IconLabelButton(
                        modifier = Modifier.padding(bottom = if (index < rows.size - 1) Dimens.itemSpacing else 0.dp),
                        onClick = { onClick(row.action) },
                        icon = painterResource(row.iconRes),
                        text = row.text,
                    )
                }
                // The extra spacer before the divider is added only when there are rows, so an
                // empty list gives no leading gap.
                if (rows.isNotEmpty()) {
                    MarinaBlockSpacer(Modifier.height(Dimens.spacingMd))
                }
                // A full-width red line, strokeWidth tall, that divides the rows from the type
                // section.
                Spacer(
                    Modifier.fillMaxWidth()
                        .height(Dimens.strokeWidth)
                        .background(MarineColors.red, RectangleShape),
                )
                MarinaBlockSpacer(Modifier.height(Dimens.spacingMd))
                MarinaTypeRow(
                    type = info.type,
                )
                MarinaBlockSpacer(Modifier.height(Dimens.spacingMd))
                val callButton = info.callButton
                // The call button and the spacingLarge gap above it appear only when the state has
                // a callButton. The spacingLarge gap at the end is always added.
                if (callButton != null) {
                    MarinaBlockSpacer(Modifier.height(Dimens.spacingLarge))
                    SecondaryButton(
                        onClick = { onClick(callButton.action) },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        enabled = true,
                        icon = null,
                        text = stringResource(R.string.spot_details_call_button),
                    )
                }
                MarinaBlockSpacer(Modifier.height(Dimens.spacingLarge))
            }
            else -> Unit
        }
    }
}

/**
 * Bridges the composable's plain callback to the suspend handler by launching a coroutine in
 * viewModelScope. That coroutine is cancelled when the view model is cleared.
 */
private fun MarinaInfoViewModel.onMarinaInfoAction(action: CallButtonAction) {
    viewModelScope.launch {
        onMarinaInfoActionSuspend(action)
    }
}

/**
 * Used as the error view's reload callback. It launches reloadSuspend in viewModelScope.
 */
private fun MarinaInfoViewModel.reload() {
    viewModelScope.launch {
        reloadSuspend()
    }
}
