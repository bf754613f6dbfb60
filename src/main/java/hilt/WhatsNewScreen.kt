/*
 * Bridges the view model's LiveData state into Compose by turning it into a Flow and collecting
 * it, then lays the notes out as a centred, padded column.
 */
package hilt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.whatsnew2.WhatsNewResult
import wind.hub.ui.whatsnew.viewmodel.WhatsNewViewModel

/**
 * The what's-new dialog's content: the notes' image, title and text once the view model has them;
 * nothing while the state is Idle or not yet loaded.
 */
@Composable
fun WhatsNewScreen(viewModel: WhatsNewViewModel) {
    // The flow is remembered per view model, so recomposition keeps one collection; Idle is the
    // value shown until the first emission arrives.
    val state = remember(viewModel) { viewModel.state.asFlow() }.collectAsState(WhatsNewResult.Idle).value
    if (state !is WhatsNewResult.Success) return
    val notes = state.whatsNewNotes
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(notes.image), contentDescription = null)
        // Title and text are each optional; a null one is left out along with its top padding.
        notes.title?.let { Text(text = it, style = MaterialTheme.typography.h6, modifier = Modifier.padding(top = 16.dp)) }
        notes.text?.let { Text(text = it, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 8.dp)) }
    }
}
