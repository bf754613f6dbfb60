package splash

import androidx.core.splashscreen.SplashScreen

/**
 * Holds the installed splash screen; the condition set here keeps it up while it returns true.
 */
class SplashScreenHolder(val splashScreen: SplashScreen) {
    var keepOnScreenCondition: () -> Boolean = { false }
        set(value) {
            field = value
            splashScreen.setKeepOnScreenCondition { value() }
        }
}
