package alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansavel.marine.weather.R
import meteogramui.CalbevexUiState
import syredex.CalbevexDay

/**
 * The point-forecast chart: the compact legend on the left, then the days side by side, each
 * with its name over its rendered columns. Nothing is shown before a point is selected.
 */
@Composable
fun CalbevexChart(state: CalbevexUiState?, onRetry: () -> Unit) {
    when (state) {
        null -> Unit
        CalbevexUiState.Loading -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is CalbevexUiState.Error -> Column(
            Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = onRetry),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.error_or_no_connection_message))
            Text(stringResource(R.string.retry))
        }
        // Bottom alignment lines the legend up with the columns under the day names.
        is CalbevexUiState.Chart -> Row(verticalAlignment = Alignment.Bottom) {
            state.legend?.let { PixelImage(it.compact) }
            LazyRow {
                items(state.days) { day -> ChartDay(day) }
            }
        }
    }
}

@Composable
private fun ChartDay(day: CalbevexDay) {
    Column {
        Text(day.dayName, Modifier.padding(horizontal = 4.dp))
        Row {
            for (column in day.hours) {
                PixelImage(column.bitmap.asImageBitmap())
            }
        }
    }
}

/** Shows a bitmap at its pixel size. */
@Composable
private fun PixelImage(bitmap: ImageBitmap) {
    val density = LocalDensity.current
    with(density) {
        Image(bitmap, contentDescription = null, modifier = Modifier.size(bitmap.width.toDp(), bitmap.height.toDp()))
    }
}
