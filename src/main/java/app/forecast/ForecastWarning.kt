/*
 * Draws a white, rounded warning card that slides in horizontally when warning content is supplied
 * and slides out when the content becomes null. showForecastWarning keeps the last content in
 * remembered state, so the card can still be drawn while it leaves. A transition keyed on the
 * incoming parameter drives the card's x offset. The card body comes from showNoDataWarning, which
 * picks the icon and text from the content's subtype.
 */
package app.forecast

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansavel.marine.weather.R

@Composable
fun showForecastWarning(
    contentWarning: ForecastWarningState.WarningContent? = null,
) {

    // Keeps the last non-null content so it can still be drawn while it slides out
    val warningContent = remember {
        mutableStateOf(contentWarning)
    }

    if (contentWarning != null) {
        warningContent.value = contentWarning
    }

    // The transition targets the raw parameter, not the remembered value, so passing null starts
    // the exit animation even though the card still has content to draw.
    val transition = updateTransition(
        targetState = contentWarning,
    )

    // This value shifts the card along x, not its height: 0dp while content is present and -500dp
    // once it is null, animated with a 300 ms tween.
    val errorWarningHeightDp by transition.animateDp(
        transitionSpec = { tween(300) },
        label = "",
        targetValueByState = {
            if (transition.targetState != null) 0.dp else (-500).dp
        }
    )

    // Pixel dimension converted to dp
    val outerPadding = (LocalContext.current.resources.getDimension(R.dimen.material_offset_l) /
        LocalDensity.current.density).dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(outerPadding),
    ) {
        val visibleState = warningContent.value
        // This reads the remembered content, so after the input turns null the card stays composed
        // and simply sits at the -500dp offset.
        if (visibleState != null) {
            Box(
                modifier = Modifier
                    .offset(x = errorWarningHeightDp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(16.dp),
                    )
                    .padding(8.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    visibleState.showNoDataWarning()
                }
            }
        }
    }
}

/**
 * Fills the card's row for a warning type. NoContent is the only subtype, shown as a red warning
 * icon, an 8dp gap and a 12sp message.
 */
@Composable
fun ForecastWarningState.WarningContent.showNoDataWarning() {
    when (this) {
        is ForecastWarningState.WarningContent.NoContent -> {
            // The description is null because the text next to the icon already carries the
            // message.
            Icon(
                imageVector = Icons.Rounded.Warning,
                contentDescription = null,
                tint = Color.Red,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.chosen_forecast_doesnt_cover),
                fontSize = 12.sp,
            )
        }
    }
}
