/*
 * Renders the search bar's placeholder as text from a string resource, in the slate color and the
 * bodyMedium style.
 */
package search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lansavel.marine.weather.R
import theme.MarineColors
import theme.Typography

/**
 * Displays the placeholder text of the search bar.
 */
@Composable
internal fun PlaceholderContent() {
    // SearchBar uses this as the field's label, so it shows only while the field is unfocused and
    // the query is empty.
    Text(
        text = stringResource(R.string.search_text_field_placeholder),
        color = MarineColors.slate,
        style = Typography.bodyMedium
    )
}
