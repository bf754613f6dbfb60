package vibration

import android.content.Context
import android.os.Vibrator

/**
 * A class to manage haptic feedback (vibration) on the device.
 */
class Vibration(context: Context) {
    // The Vibrator service instance to control device vibrations.
    @JvmField
    val vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    @JvmField
    var lastVibrationTime: Long = -1
    @JvmField
    var vibrationCount = 0
}
