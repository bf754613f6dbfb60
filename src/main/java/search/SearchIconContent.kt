package search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lansavel.marine.weather.R

/**
 * Displays the search icon as the leading icon of the search bar.
 */
@Composable
internal fun SearchIconContent() {
    // Screen readers announce this fixed description for the leading icon.
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = "Search"
    )
}
