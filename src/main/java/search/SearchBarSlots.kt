package search

import androidx.compose.runtime.Composable

/**
 * Composable slots used by the `SearchBar` component.
 */
object SearchBarSlots {
    /** The placeholder text, shown as the field's label while it is empty and not focused. */
    val placeholder: @Composable () -> Unit = {
        PlaceholderContent()
    }
    /** The leading icon (the search icon) of the search bar. */
    val searchIcon: @Composable () -> Unit = { SearchIconContent() }
}
