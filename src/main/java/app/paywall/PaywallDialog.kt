/*
 * Shows a paywall message as a Material AlertDialog with a title, body text, an OK button and an
 * optional Cancel button. OK runs onPrimary, which defaults to onDismiss, so a dialog given only
 * onDismiss closes on OK as well as on a dismiss request.
 */
package app.paywall

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PaywallDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onPrimary: () -> Unit = onDismiss,
    onSecondary: (() -> Unit)? = null
) {
    // The cancel button is only shown when a secondary action is given
    val dismissButton: (@Composable () -> Unit)? = if (onSecondary != null) {
        { TextButton(onClick = onSecondary, content = PaywallButtons.cancelButton) }
    } else {
        // With no dismiss button, AlertDialog shows only OK.
        null
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onPrimary, content = PaywallButtons.okButton) },
        modifier = Modifier.padding(16.dp),
        dismissButton = dismissButton,
        title = { Text(text = title) },
        text = { Text(text = message) }
    )
}
