/*
 * Provides two fixed-height placeholder composables for marina info content: a centered progress
 * spinner for loading, and an error message with a retry button. Neither holds state. The error
 * view hands the retry tap to the caller through onReloadClick.
 */
package marina.info.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.SecondaryButton
import com.lansavel.marine.weather.R
import palette.progressColor
import theme.Dimens
import theme.Typography as Fonts
import theme.MarineColors

@Composable
fun MarinaInfoScreen(
    modifier: Modifier = Modifier,
) {
    // The height is taken from Dimens.cornerRadiusLarge. wrapContentSize then lets the spinner
    // keep its own size, and contentAlignment centers it within that band.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.cornerRadiusLarge)
            .wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = progressColor())
    }
}

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    onReloadClick: () -> Unit,
) {
    // The fixed 200dp height with centered arrangement places the message and button as a group in
    // the middle of a constant band.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.error_or_no_connection_message),
            modifier = Modifier.padding(Dimens.padding),
            color = MarineColors.slate,
            fontSize = Dimens.textSizeXl,
            fontWeight = FontWeight.Medium,
            fontFamily = Fonts.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = Dimens.textSizeXl,
        )
        // Aligned to the end edge, so the retry button sits at the trailing side while the message
        // above stays horizontally centered.
        SecondaryButton(
            onClick = onReloadClick,
            modifier = Modifier.align(Alignment.End),
            icon = painterResource(id = R.drawable.ic_round_refresh),
            text = stringResource(R.string.retry)
        )
    }
}
