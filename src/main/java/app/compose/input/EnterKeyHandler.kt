/*
 * Handles Compose key events by calling onClick when the handler is enabled and an Enter, numpad
 * Enter or D-pad center key is released.
 */
package app.compose.input

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_NUMPAD_ENTER
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper

class EnterKeyHandler(
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	) : (KeyEventWrapper) -> Boolean {
	
	override fun invoke(keyEvent: KeyEventWrapper): Boolean {
		val event = keyEvent.nativeKeyEvent
		// An action value of 1 is Android's ACTION_UP, so the click fires on key release.
		if (enabled && event.action == 1) {
			// Key stores the Android code in its upper 32 bits, so shifting right by 32 gives back
			// event.keyCode.
			when ((Key(event.keyCode).keyCode shr 32).toInt()) {
				KEYCODE_DPAD_CENTER, KEYCODE_NUMPAD_ENTER, KEYCODE_ENTER -> {
					onClick.invoke()
					return true
					}
				else -> {}
				}
			}
		return false
		}
	}
