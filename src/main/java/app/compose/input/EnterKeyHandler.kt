package app.compose.input

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_NUMPAD_ENTER
import app.camera.NativeCameraAdapter
import app.compose.key.KeyEventWrapper
import app.compose.key.actionOf

class EnterKeyHandler(
	private val enabled: Boolean,
	private val onClick: () -> Unit,
	) : (KeyEventWrapper) -> Boolean {
	
	override fun invoke(keyEvent: KeyEventWrapper): Boolean {
		val event = keyEvent.nativeKeyEvent
		// Acts only when enabled and the action is 1; a matching key runs onClick and returns
		// true, and anything else returns false.
		if (enabled && event.actionOf() == 1) {
			when ((NativeCameraAdapter.keyOf(event.keyCode) shr 32).toInt()) {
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
