/*
 * Launches the given Intent unchanged and wraps the returned result code and intent in an
 * ActivityResult, with no permission pre-check.
 */
package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class PassThroughContract : ActivityContract<Intent, ActivityResult>() {

    override fun createIntent(context: ComponentActivity, input: Intent) = input

    override fun parseResult(intent: Intent?, resultCode: Int) = ActivityResult(resultCode, intent)
}
