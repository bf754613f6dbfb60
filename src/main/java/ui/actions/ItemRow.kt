package ui.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.Dimens

/**
 * One tappable row of the debug menu: the title, then the trailing content at the end. With
 * splitByLine a divider line follows the row.
 */
@Composable
fun ItemRow(
    title: String,
    onItemClick: () -> Unit,
    trailingContent: @Composable () -> Unit,
    splitByLine: Boolean = false,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onItemClick)
                .padding(horizontal = Dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, modifier = Modifier.weight(1f))
            trailingContent()
        }
        if (splitByLine) Divider()
    }
}
