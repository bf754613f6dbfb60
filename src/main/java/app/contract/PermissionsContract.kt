/*
 * Handles runtime permission requests. checkPermissions can answer without any intent: it does so
 * when nothing is requested or when every permission is already granted. Otherwise createIntent
 * builds a REQUEST_PERMISSIONS intent carrying the permission names. parseResult then maps each
 * returned name to whether it was granted.
 */
package app.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class PermissionsContract : ActivityContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent = Intent(ACTION_REQUEST_PERMISSIONS)
        .putExtra(EXTRA_PERMISSIONS, input)

    override fun checkPermissions(context: ComponentActivity, input: Array<String>): ContractResult<Map<String, Boolean>>? {
        // An empty request gives an empty map wrapped in a result, not null, so it counts as
        // already answered.
        if (input.isEmpty()) return ContractResult(emptyMap())
        val allGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        // Null means at least one permission is missing. For example, ["A","B"] with B not granted
        // returns null, not a partial map.
        return if (allGranted) ContractResult(input.associateWith { true }) else null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A non-OK result code, or a missing intent or extra, gives an empty map rather than a map
        // of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val stringArrayExtra = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val intArrayExtra = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
        if (stringArrayExtra == null) return emptyMap()
        // Names and grant codes are paired by position, and zip stops at the shorter array. Null
        // names are removed before pairing. toMap keeps the last entry for a repeated name. For
        // example, ["A","B"] with [GRANTED, DENIED] gives {A=true, B=false}.
        return stringArrayExtra.filterNotNull().zip(intArrayExtra.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
