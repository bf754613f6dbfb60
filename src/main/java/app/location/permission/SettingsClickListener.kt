package app.location.permission

import android.content.DialogInterface

/**
 * The dialog button that opens the app's settings page.
 */
internal class SettingsClickListener(private val openSettings: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        openSettings()
    }
}
