/*
 * Holds the OK and Cancel button contents as composable lambdas with a RowScope receiver, showing
 * the platform's standard labels; PaywallDialog passes them to its TextButtons.
 */
package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object PaywallButtons {

    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.ok))
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.cancel))
    }
}
