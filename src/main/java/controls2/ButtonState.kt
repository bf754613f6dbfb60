/*
 * Models three button states, each fixing isEnabled and isActive: Play is enabled and active, Stop
 * is enabled but inactive, Disabled is neither, and each state carries its own icon.
 */
package controls2

import android.graphics.drawable.Drawable
import mapstate.TimelineState as PlayButtonState

sealed class ButtonState(
    open val buttonIcon: Drawable,
    val isEnabled: Boolean,
    val isActive: Boolean,
) {
    /**
     * The only state that also carries timeline data, held in the timestamps field.
     */
    data class Play(
        val timestamps: PlayButtonState,
        override val buttonIcon: Drawable,
    ): ButtonState(
        buttonIcon = buttonIcon,
        isEnabled = true,
        isActive = true,
    )

    data class Stop(
        override val buttonIcon: Drawable,
    ): ButtonState(
        buttonIcon = buttonIcon,
        isEnabled = true,
        isActive = false,
    )

    data class Disabled(
        override val buttonIcon: Drawable,
    ): ButtonState(
        buttonIcon = buttonIcon,
        isEnabled = false,
        isActive = false,
    )
}
