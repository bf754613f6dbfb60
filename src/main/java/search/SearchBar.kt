package search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.lansavel.marine.weather.R
import theme.MarineColors
import theme.MarineShapes
import theme.Typography

/**
 * A composable that displays a search bar with dynamic trailing icons and placeholder text.
 * The trailing icon changes from a "voice search" icon when the text field is empty to a
 * "clear" icon when it contains text. The placeholder is hidden when the field is focused
 * or has text. The keyboard's search action clears the focus.
 *
 * @param modifier Modifier for this composable.
 * @param query The current text in the search input field.
 * @param expanded Not used by this composable.
 * @param onQueryChange Callback invoked when the text in the input field changes.
 * @param onSearch Callback invoked when the voice search icon is clicked.
 */
@Composable
fun SearchBar(modifier: Modifier = Modifier, query: String, expanded: Boolean, onQueryChange: (String) -> Unit = IgnoreQuery
    , onSearch: () -> Unit = DoNothing
) {
    // Updated by onFocusChanged and kept across recompositions by remember; the label slot reads
    // it to hide the placeholder while focused.
    val isFocused = remember { mutableStateOf(false) }
    // Read here during composition because the keyboard's search action runs outside composition
    // and cannot read LocalFocusManager there.
    val focusManager = LocalFocusManager.current
    // Positional arguments are value, onValueChange and modifier; the focus observer is chained
    // after the caller's modifier.
    TextField(
        query,
        onQueryChange,
        modifier.onFocusChanged { isFocused.value = it.isFocused },
        textStyle = Typography.bodyMedium,
        label = if (isFocused.value || query.isNotEmpty()) null else SearchBarSlots.placeholder,
        leadingIcon = SearchBarSlots.searchIcon,
        trailingIcon = {
            val icon: Int
            val onClick: () -> Unit
            val label: String
            if (query.isEmpty()) {
                // An empty query shows the voice button, which calls onSearch; any text swaps it
                // for the clear button.
                icon = R.drawable.ic_voice
                onClick = onSearch
                label = "Voice search"
            } else {
                // Keyed on onQueryChange, so a new ClearAction is built only when that callback
                // changes and onClick stays the same object otherwise.
                onClick = remember(onQueryChange) { ClearAction(onQueryChange) }
                icon = R.drawable.ic_close_circle
                label = "Clear"
            }
            Row {
                IconButton(onClick = onClick) {
                    // The label becomes the icon's content description.
                    IconContent(icon, label)
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        singleLine = true,
        maxLines = 1,
        shape = MarineShapes.searchField,
        colors = TextFieldDefaults.textFieldColors(
            textColor = MarineColors.text,
            backgroundColor = MarineColors.fieldBackground,
            cursorColor = MarineColors.text,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            leadingIconColor = MarineColors.text,
            trailingIconColor = MarineColors.text,
            focusedLabelColor = MarineColors.text,
            unfocusedLabelColor = MarineColors.text,
            disabledLabelColor = MarineColors.text,
            placeholderColor = MarineColors.text,
            disabledPlaceholderColor = Color.Transparent
        )
    )
}
