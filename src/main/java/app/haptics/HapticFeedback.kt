package app.haptics

/** Something that can give the user a short haptic tick. */
interface HapticFeedback {
    fun performHaptic()
}
