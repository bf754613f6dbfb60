/*
 * Defines three Compose buttons that share theme values from Dimens, MarineColors, MarineShapes
 * and Typography. One is a full-width tappable row with a large icon and a one-line label. The
 * other two are flat Material buttons with a green background, an optional leading icon and white
 * text. Each passes onClick straight through and keeps no state, so layout comes only from
 * modifiers and spacers.
 */
package button

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.Dimens
import theme.MarineColors
import theme.MarineShapes
import theme.Typography

/**
 * Lays out a spacingXxl gap, the icon at iconSizeLarge, a spacingXl gap, then the label filling
 * the remaining width. The label is cut to one line, so long text never makes the row taller.
 */
@Composable
fun IconLabelButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Painter,
    text: String,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        // The Row carries the same onClick as the Box and applies its vertical padding inside that
        // clickable, so the padded area also reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = Dimens.verticalPadding),
        ) {
            // The icon below uses the label text as its content description, so accessibility
            // services announce the same words as the visible label.
            Spacer(modifier = Modifier.width(Dimens.spacingXxl))
            //icon
            Image(
                painter = icon,
                contentDescription = text,
                modifier = Modifier
                    .size(Dimens.iconSizeLarge)
                    .align(Alignment.CenterVertically),
            )
            //text
            Spacer(modifier = Modifier.width(Dimens.spacingXl))
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                color = MarineColors.teal,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = Typography.titleMedium,
            )
        }
    }
}

/**
 * Draws a zero-elevation button. A given icon is drawn with Icon, which tints it with the content
 * colour (white here), and it is marked decorative because the text follows it.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Painter?,
    text: String,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = MarineShapes.button,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MarineColors.green,
            contentColor = MarineColors.white
        )
    ) {
        // With a null icon, neither the icon nor its sizeLarge spacer is emitted, so the text sits
        // alone in the button.
        if (icon != null) {
            //icon
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(Dimens.sizeMedium),
            )
            Spacer(modifier = Modifier.size(Dimens.sizeLarge))
        }
        //text
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = MarineColors.white,
            textAlign = TextAlign.Justify,
            style = Typography.titleSmall
        )
    }
}

/**
 * enabled is not forwarded to Button, which keeps its default enabled state. Here it only adds
 * equal spacingHuge spacers before the icon and after the text, widening the content on both
 * sides.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    icon: Painter?,
    text: String,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = MarineShapes.button,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MarineColors.green,
        )
    ){
        if (enabled) {
            Spacer(modifier = Modifier.size(Dimens.spacingHuge))
        }
        // The icon is drawn with Image rather than Icon, so it keeps its own colours instead of
        // taking the button's content colour.
        if (icon != null) {
            //icon
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSizeLarge),
            )
            Spacer(modifier = Modifier.size(Dimens.spacingTiny))
        }

        //text
        Text(
            text = text, style = Typography.secondaryButton,
            modifier = Modifier.align(Alignment.CenterVertically),
            textAlign = TextAlign.Justify,
            color = MarineColors.white
        )
        if (enabled) {
            Spacer(modifier = Modifier.size(Dimens.spacingHuge))
        }
    }
}
